/*
 * Stand-in for the Flutter embedding (not served by any registry here): the Application base
 * class of a Flutter app. It adds nothing to android.app.Application.
 */
package io.flutter.app;

import android.app.Application;

public class FlutterApplication extends Application {
}
