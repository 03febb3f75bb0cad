/*
 * Fetches a URL with HttpURLConnection and returns the response body as one string. It returns an
 * empty string when opening or reading fails, because those exceptions are logged and swallowed.
 */
package com.brabeno.pk.url;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadUrl {

    public String readUrl(String url) throws IOException {

        String data = "";

        InputStream inputStream = null;

        HttpURLConnection urlConnection = null;

        try {

            URL url1 = new URL(url);
            urlConnection = (HttpURLConnection) url1.openConnection();

            urlConnection.connect();

            inputStream = urlConnection.getInputStream();

            BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));

            StringBuffer sb = new StringBuffer();

            String line = "";

            // readLine strips line endings, so the lines are joined with no separator, and "a\nb"
            // comes back as "ab".
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

            data = sb.toString();

            Log.d("downloadUrl", data.toString());

            br.close();

        } catch (Exception e) {
            Log.d("Exception", e.toString());
        } finally {

            if (inputStream != null) {
                inputStream.close();
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }

        }

        return data;

    }

}
