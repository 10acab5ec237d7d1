/*
 * Animator listener that dispatches by TAG to one of several targets. With tag 3 it adds each
 * animator to the holder's running list on start, and on end drops it from both the bag and that
 * list. Tag 0 closes a drawer and restores its scrim, tag 2 finishes a scale animation and
 * notifies the view, and tag 1 forwards start, cancel and end to a serializer. Start and cancel
 * for other tags use the adapter's empty defaults.
 */
package ui.effects;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import collection.AnimatorBag;

import transition.AnimatorHolder;

import view.tree.DefaultSerializer;
import view.tree.ScaleHolder;
import view.tree.ViewUtils;

/** Animator listener whose callbacks depend on {@link #TAG}. */
public final class TransitionListener extends AnimatorListenerAdapter {
    public final int TAG;
    public final Object target, related;

    /**
     * Stores the bag as target and the holder as related, matching what the tag 3 branches cast.
     */
    public TransitionListener(AnimatorHolder holder, AnimatorBag bag) {
        this.TAG = 3;
        this.related = holder;
        this.target = bag;
    }

    public TransitionListener(Object target, View view, int tag) {
        this.TAG = tag;
        this.target = target;
        this.related = view;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (TAG) {
            case 1: ((DefaultSerializer) this.target).onCancel(); break;
            default: super.onAnimationCancel(animator);
        }

    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (TAG) {
            case 0:
                DrawerLayout drawer = (DrawerLayout) target;
                NavigationView navigation = (NavigationView) related;
                drawer.c(navigation, false);
                // 0x99000000 is black with the same alpha as ScrimColors.ALPHA.
                drawer.setScrimColor(0x99000000);
                break;
            case 2:
                ((ScaleHolder) target).animation.setFraction(1F);
                ViewUtils.dispatchEnd((View) related);
                break;
            case 1: ((DefaultSerializer) target).onEnd(); break;
            default:
                ((AnimatorBag) target).remove(animator);
                AnimatorHolder holder = (AnimatorHolder) related;
                holder.runningAnimators.remove(animator);
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (TAG) {
            case 3: ((AnimatorHolder) related).runningAnimators.add(animator); break;
            case 1: ((DefaultSerializer) this.target).onStart(); break;
            default: super.onAnimationStart(animator);
        }
    }
}
