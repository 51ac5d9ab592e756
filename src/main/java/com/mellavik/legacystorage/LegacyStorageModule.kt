/*
 * Exposes an Expo native module, "LegacyStorage", that reads and erases entries in the private
 * "FlutterSharedPreferences" file, where every key carries a "flutter." prefix. readLegacyAuth
 * returns stored auth and user values as a map, clearSensitive removes two entries, and clearAll
 * empties the file. With no React context, each function returns null or false without touching
 * storage.
 */
package com.mellavik.legacystorage

import android.content.Context

import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

class LegacyStorageModule : Module() {
  override fun definition() = ModuleDefinition {
    Name("LegacyStorage")

    AsyncFunction("readLegacyAuth") {
      val context = appContext.reactContext ?: return@AsyncFunction null
      val prefs = context.getSharedPreferences(
        "FlutterSharedPreferences",
        Context.MODE_PRIVATE
      )
      mapOf(
        "jwtToken" to prefs.getString("flutter.jwtToken", null),
        "loginInfo" to prefs.getString("flutter.mapLoginInfo", null),
        "userInfo" to prefs.getString("flutter.userInfo", null),
        "lastUserName" to prefs.getString("flutter.lastUserName", null),
        // The id may have been stored either as a Long or as an Int.
        "userId" to try {
          // A missing key yields 0, and if the Int fallback also throws, 0 is returned too.
          prefs.getLong("flutter.sp_user_id", 0L)
        } catch (_: ClassCastException) {
          try {
            prefs.getInt("flutter.sp_user_id", 0).toLong()
          } catch (_: Throwable) {
            0L
          }
        },
        "email" to prefs.getString("flutter.sp_user_email", null),
      )
    }

    AsyncFunction("clearSensitive") {
      val context = appContext.reactContext ?: return@AsyncFunction false
      // apply() commits asynchronously, so true means the removal was queued, not that it reached
      // disk.
      context
        .getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
        .edit()
        .remove("flutter.password")
        .remove("flutter.mapLoginInfo")
        .apply()
      true
    }

    AsyncFunction("clearAll") {
      val context = appContext.reactContext ?: return@AsyncFunction false
      context
        .getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
        .edit()
        .clear()
        .apply()
      true
    }
  }
}
