/*
 * Declares an empty class that has no fields, constructors or methods.
 */
package com.brabeno.pk.dialog;

public class PaymentDialog {
}
