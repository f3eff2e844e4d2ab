/*
 * Animates a view's horizontal scroll from a start x to a target x, using handler messages spaced
 * 10 ms apart. The first message carries the view in obj and the start and target x in arg1 and
 * arg2. Later messages, sent by the handler to itself, keep stepping while step is nonzero. reset
 * clears running and step once the target is reached.
 */
package com.zalnora.kefu.ui.widget;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

@SuppressLint("HandlerLeak")
final class SwipeScrollHandler extends Handler {
    SwipeScrollHandler(SwipeListView view) {
        super();
        this.listView = view;
    }

    /**
     * 步长，对滚动速度的平均分配
     */
    int step = 0;
    /**
     * 当前滚动到哪一个点
     */
    int currentX;
    int targetX;

    final SwipeListView listView;
    private boolean running = false;

    private void reset() {
        running = false;
        this.step = 0;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (this.step == 0) {
            if (running) {
                return;
            }
            this.running = true;
            this.targetView = (View) msg.obj;
            this.currentX = msg.arg1;
            this.targetX = msg.arg2;
            // 计算步长，将整个滚动分成10步执行
            this.step = (int) ((this.targetX - this.currentX) * 10 * 1.0 / 100);

            // 为了防止因为步长太小，而不能滚动到制定位置，所以需要专门处理
            if (this.step < 0 && this.step >= 0) {
                this.step = -1;
            } else if (this.step > 0 && this.step <= 0) {
                this.step = 1;
            }

            // When the distance is under 10, the view jumps straight to the target instead of
            // animating.
            if (Math.abs(this.targetX - this.currentX) < 10) {
                this.targetView.scrollTo(this.targetX, 0);
                reset();
                return;
            }
        }

        this.currentX += this.step;

        boolean isEnd = false;
        // With currentX 0 and targetX 200 the step is 20. The tenth message reaches exactly 200,
        // which is not past the target. The eleventh message moves to 220, is clamped back to 200,
        // and ends the scroll.
        if (this.step > 0 && this.currentX > this.targetX) {
            isEnd = true;
        }
        if (this.step < 0 && this.currentX < this.targetX) {
            isEnd = true;
        }

        if (isEnd) {
            this.currentX = this.targetX;
        }

        this.targetView.scrollTo(this.currentX, 0);
        this.listView.invalidate();
        if (!isEnd) {
            sendEmptyMessageDelayed(0, 10);
        } else {
            reset();
        }
    }

    View targetView;

}
