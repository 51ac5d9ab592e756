/*
 * Robolectric tests that start the app's launcher activity and call its Expo module's functions
 * directly. launch starts whatever activity the launcher intent names, and call builds the first
 * Android module listed in expo-module.config.json and runs one registered function synchronously.
 * The auth tests write flutter.-prefixed keys into the FlutterSharedPreferences file, then check
 * what the module returns or leaves behind.
 */
package jp.mellavik.injapan

import android.app.Activity
import android.content.Context
import android.os.Build
import expo.modules.kotlin.modules.AppContext
import expo.modules.kotlin.modules.Module
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class AppTest {
  private val app = RuntimeEnvironment.getApplication()
  private val prefs = app.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)

  private fun launch(): MainActivity {
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
    // asSubclass throws unless the launcher class is an Activity, and the cast assumes it is
    // MainActivity.
    return Robolectric.buildActivity(type, intent).setup().get() as MainActivity
  }

  /**
   * True when one back press leaves the freshly launched activity finishing.
   */
  private fun backFinishes() = launch().apply { onBackPressed() }.isFinishing

  private fun call(function: String, reactContext: Context? = app): Any? {
    // The path is resolved against the test's working directory.
    val android = JSONObject(File("expo-module.config.json").readText()).getJSONObject("android")
    val name = android.getJSONArray("modules").getString(0)
    val module = Class.forName(name).getDeclaredConstructor().newInstance() as Module
    module.appContext = AppContext(reactContext)
    // getValue throws if the module registers no function by that name.
    return module.definition().functions.getValue(function)()
  }

  @Test
  fun launch_givesReactMain() = assertEquals("main", launch().reactActivityDelegate.mainComponentName)

  @Test
  fun back_finishesOnApi35() = assertEquals(true, backFinishes())

  @Test
  fun back_movesTaskBackOnApi30() {
    // Overrides SDK_INT for this test so the launched activity sees API 30 when back is pressed.
    ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 30)
    assertEquals(false, backFinishes())
  }

  @Test
  fun readLegacyAuth() {
    prefs.edit().putString("flutter.jwtToken", "t").putString("flutter.sp_user_email", "e")
      .putLong("flutter.sp_user_id", 7).commit()
    val auth = mapOf("jwtToken" to "t", "loginInfo" to null, "userInfo" to null,
      "lastUserName" to null, "userId" to 7L, "email" to "e")
    assertEquals(auth, call("readLegacyAuth"))
    // The same key now holds an Int, yet 8L is expected, so the module must return int and long
    // ids alike as Long.
    prefs.edit().putInt("flutter.sp_user_id", 8).commit()
    assertEquals(8L, (call("readLegacyAuth") as Map<*, *>)["userId"])
  }

  @Test
  fun clearSensitive_thenClearAll() {
    prefs.edit().putString("flutter.jwtToken", "t").putString("flutter.password", "p")
      .putString("flutter.mapLoginInfo", "m").commit()
    assertEquals(true, call("clearSensitive"))
    // Only the token survives, so password and mapLoginInfo are the keys clearSensitive removes.
    assertEquals(mapOf("flutter.jwtToken" to "t"), prefs.all)
    assertEquals(true, call("clearAll"))
    assertEquals(0, prefs.all.size)
  }

  @Test
  fun withoutReactContext() {
    assertEquals(null, call("readLegacyAuth", null))
    assertEquals(false, call("clearAll", null))
  }
}
