/*
 * Stand-in for the file the Flutter tool generates: registers the app's Flutter plugins with the
 * engine.
 */
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new com.lanrotor.livan.payment.livan_payment.LivanPaymentPlugin());
    }
}
