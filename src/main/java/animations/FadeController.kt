package animations

import android.view.View

/**
 * The view that an AnimationUpdateHandler fades with its animator's Float values.
 */
class FadeController(val fadeView: View)
