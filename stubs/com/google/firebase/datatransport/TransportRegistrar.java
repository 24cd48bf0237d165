// Stand-in for com.google.firebase.datatransport.TransportRegistrar: a Firebase component registrar (Firebase is not served here). Compile stand-in with only the members the app's code uses.
package com.google.firebase.datatransport;

public class TransportRegistrar {
    public static <R> R a(Object... a) { return null; }
    public static <R> R b(Object... a) { return null; }
    public static <R> R c(Object... a) { return null; }
}
