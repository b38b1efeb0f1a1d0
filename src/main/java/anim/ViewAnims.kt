package anim

import android.view.View
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation

/**
 * Shakes the view sideways a few times, to point at a wrong entry.
 */
fun View.shake() {
    val animation = TranslateAnimation(0f, 10f * resources.displayMetrics.density, 0f, 0f)
    animation.duration = 500
    animation.interpolator = CycleInterpolator(4f)
    startAnimation(animation)
}
