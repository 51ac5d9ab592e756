// Stand-in for React Native's default delegate and New Architecture entry point.
package com.facebook.react.defaults

import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate

open class DefaultReactActivityDelegate(activity: ReactActivity, name: String, fabric: Boolean) :
  ReactActivityDelegate(name)

object DefaultNewArchitectureEntryPoint {
  /**
   * Fixed false here, whereas React Native's reflects what load enabled.
   */
  val fabricEnabled = false
}
