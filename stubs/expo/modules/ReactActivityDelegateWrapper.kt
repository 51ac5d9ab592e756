// Stand-in for Expo's ReactActivityDelegateWrapper.
package expo.modules

import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate

/**
 * Keeps only the wrapped delegate's name; Expo's wrapper forwards calls to it.
 */
class ReactActivityDelegateWrapper(activity: ReactActivity, newArch: Boolean, delegate: ReactActivityDelegate) :
  ReactActivityDelegate(delegate.mainComponentName)
