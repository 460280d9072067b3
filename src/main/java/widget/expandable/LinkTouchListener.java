/*
 * Fires a ClickableSpan in a TextView on a short tap. The touch point is mapped to a character
 * offset, and a link under it fires when UP follows DOWN within 500 ms.
 */
package widget.expandable;

import android.text.Layout;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public final class LinkTouchListener implements View.OnTouchListener {

  public long lastDownTime = 0L;

  @Override
  public boolean onTouch(View widget, MotionEvent event) {
    TextView tv = (TextView) widget;
    CharSequence text = tv.getText();
    // Wrapped so that getSpans can be called on whatever CharSequence the TextView holds.
    Spannable stext = Spannable.Factory.getInstance().newSpannable(text);

    int action = event.getAction();

    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
      int x = (int) event.getX();
      int y = (int) event.getY();

      // Converts view coordinates to layout coordinates by removing padding and adding scroll.
      x -= tv.getTotalPaddingLeft();
      y -= tv.getTotalPaddingTop();

      x += tv.getScrollX();
      y += tv.getScrollY();

      Layout layout = tv.getLayout();
      int line = layout.getLineForVertical(y);
      int off = layout.getOffsetForHorizontal(line, x);

      ClickableSpan[] link = stext.getSpans(off, off, ClickableSpan.class);

      if (link.length != 0) {
        if (action == MotionEvent.ACTION_UP) {
          // Example: a DOWN at 1000 ms and an UP at 1400 ms fire the first span, while an UP at
          // 1600 ms does not. lastDownTime changes only when a DOWN lands on a link.
          if (System.currentTimeMillis() - lastDownTime < 500) {
            link[0].onClick(tv);
            return true;
          }
        } else if (action == MotionEvent.ACTION_DOWN) {
          this.lastDownTime = System.currentTimeMillis();
        }

      }
    }

    // Returning false lets the TextView keep handling the event.
    return false;
  }
}
