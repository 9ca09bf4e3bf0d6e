// Stand-in for GuideView's coach mark (ShowcaseView) as this app calls it: a dimmed overlay that highlights its
// target view with a title and text, and goes away on a touch as its dismiss type says, telling its listener.
package app.showcase;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ShowcaseView extends FrameLayout {
    public interface GuideListener {
        void onDismiss(View view);
    }

    /** 1 circle, otherwise a rectangle around the target. */
    public int shapeType;
    /** 1 outside the target, 2 anywhere, 3 on the target. */
    public int dismissType;
    public GuideListener listener;
    private final View target;
    private String title = "";
    private String contentText = "";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShowcaseView(Context context, View target) {
        super(context);
        this.target = target;
        setWillNotDraw(false);
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
        invalidate();
    }

    public void setContentText(String text) {
        this.contentText = text == null ? "" : text;
        invalidate();
    }

    private Rect targetRect() {
        int[] t = new int[2];
        int[] me = new int[2];
        target.getLocationInWindow(t);
        getLocationInWindow(me);
        int left = t[0] - me[0];
        int top = t[1] - me[1];
        return new Rect(left, top, left + target.getWidth(), top + target.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0x99000000);
        Rect r = targetRect();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
        if (shapeType == 1) {
            canvas.drawCircle(r.exactCenterX(), r.exactCenterY(), Math.max(r.width(), r.height()) / 2f, paint);
        } else {
            canvas.drawRect(r, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(48f);
        float y = r.bottom + 80f > getHeight() ? r.top - 80f : r.bottom + 80f;
        // This stub draws the title and text straight onto the canvas as single unwrapped lines at
        // fixed sizes, unlike GuideView, which shows them in its own message view of text views.
        canvas.drawText(title, 40f, y, paint);
        paint.setTextSize(36f);
        canvas.drawText(contentText, 40f, y + 50f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return true;
        }
        boolean onTarget = targetRect().contains((int) event.getX(), (int) event.getY());
        if (dismissType == 2 || (dismissType == 1 && !onTarget) || (dismissType == 3 && onTarget)) {
            dismiss();
        }
        return true;
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (listener != null) {
            listener.onDismiss(target);
        }
    }
}
