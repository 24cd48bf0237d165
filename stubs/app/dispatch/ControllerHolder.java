// Stand-in for app.dispatch.ControllerHolder: the Crashlytics startup holder of the controller (Firebase Crashlytics is not served here). Compile stand-in with only the members the app's code uses.
package app.dispatch;

public class ControllerHolder {
    public Object controller;
}
