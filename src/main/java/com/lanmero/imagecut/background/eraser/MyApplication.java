package com.lanmero.imagecut.background.eraser;

import android.app.Application;
import android.graphics.Bitmap;

public class MyApplication extends Application {
    // the editor's last capture, kept here so that it outlives the editor
    public static Bitmap capturedBitmap;
}
