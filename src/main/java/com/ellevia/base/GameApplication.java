package com.ellevia.base;

import android.app.Application;

/**
 * The app's Application; each game's own Application extends it.
 */
public class GameApplication extends Application {
}
