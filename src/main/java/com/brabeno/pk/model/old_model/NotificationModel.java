/*
 * Plain two-field holder; the title is kept under the name titel.
 */
package com.brabeno.pk.model.old_model;

/**
 * One notification card: its title and body.
 */
public class NotificationModel {
    String titel;
    String body;

    public String getTitel() {
        return titel;
    }

    public void setTitel(String titel) {
        this.titel = titel;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
