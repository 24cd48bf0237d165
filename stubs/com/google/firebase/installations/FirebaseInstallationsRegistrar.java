// Stand-in for com.google.firebase.installations.FirebaseInstallationsRegistrar: a Firebase component registrar (Firebase is not served here). Compile stand-in with only the members the app's code uses.
package com.google.firebase.installations;

public class FirebaseInstallationsRegistrar {
    public static <R> R a(Object... a) { return null; }
}
