package com.jallatro.tools;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Encodes text the player typed (the nickname) for a server message: UTF-8, URL-escaped.
 */
public final class TextEncoder
{
    public static String encode(String text)
    {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a required charset, so this raw-text fallback is only theoretical.
            return text;
        }
    }
}
