/*
 * Shows a full-screen exit dialog whose panel slides in from the bottom and offers three actions:
 * open a URL taken from ABARate, open this app's Play Store page, or start a feedback email.
 * Tapping the panel slides it out and closes only the dialog. dismiss(), which outside touches and
 * Back also reach, slides it out and then finishes the host activity. The views exist only after
 * onCreate, which show() triggers, so the animation code checks parent for null and does nothing
 * before then.
 */
package hit.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import hit.lib.R;

public class HitExitDialog extends Dialog {

    /**
     * Host activity, used to load animations, launch intents and show toasts, and finished when an
     * animated dismiss() completes.
     */
    private Activity activity;
    private View parent;
    private View more, rate, feedback;
    /**
     * Guards dismiss() so that repeated calls during the slide-out start only one animation and
     * one finish().
     */
    private boolean isRunningAnimation = false;

    final View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.more) {
                doMore();
            } else if (id == R.id.feedback) {
                doFeedback();
            } else if (id == R.id.rate) {
                doRate();
            } else if (id == R.id.parent) {
                if (parent != null) {
                    Animation moveOut = AnimationUtils.loadAnimation(activity, R.anim.out_to_bottom);
                    moveOut.setAnimationListener(new SimpleAnimationListener() {
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Passes false so only the dialog closes and the activity keeps
                            // running, unlike the dismiss() path.
                            iDismiss(false);
                        }
                    });
                    parent.startAnimation(moveOut);
                }
            }

        }
    };

    protected HitExitDialog(Activity context) {
        super(context);
        init(context);
    }

    protected HitExitDialog(Activity context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected HitExitDialog(Activity context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    protected void init(Activity context) {
        activity = context;
        // Outside touches cancel the dialog, and cancel goes through dismiss(), so they also
        // finish the activity after the slide-out.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        super.show();
        // super.show() runs onCreate on first display, so parent is normally set by this point.
        if (parent != null) {
            Animation moveIn = AnimationUtils.loadAnimation(activity, R.anim.in_from_bottom);
            parent.startAnimation(moveIn);
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_exit, null, false);
        parent = ViewUtil.findView(v, R.id.parent);
        more = ViewUtil.findView(v, R.id.more);
        rate = ViewUtil.findView(v, R.id.rate);
        feedback = ViewUtil.findView(v, R.id.feedback);
        more.setOnClickListener(clickListener);
        rate.setOnClickListener(clickListener);
        feedback.setOnClickListener(clickListener);
        parent.setOnClickListener(clickListener);

        setContentView(v);
        // Set after setContentView so the transparent window covers the whole screen and the panel
        // can animate from the bottom edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        isRunningAnimation = false;
    }

    @Override
    public void dismiss() {
        // Ignored while hidden, before onCreate has set parent, or while a slide-out is already
        // running. The real dismissal waits for the animation to end.
        if (isShowing() && parent != null && !isRunningAnimation) {
            Animation moveOut = AnimationUtils.loadAnimation(activity, R.anim.out_to_bottom);
            moveOut.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    iDismiss(true);
                    isRunningAnimation = false;
                }
            });
            parent.startAnimation(moveOut);
            isRunningAnimation = true;
        }
    }

    private void iDismiss(boolean isDismissActivity) {
        // Calls Dialog.dismiss directly and skips the animated override, which would otherwise
        // start the slide-out again.
        super.dismiss();
        if (isDismissActivity)
            activity.finish();
    }

    private void doMore() {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(ABARate.getInstance().getUrl(activity))));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "Couldn't launch the market", Toast.LENGTH_LONG).show();
        }
    }

    private void doRate() {
        try {
            final String appPackageName = activity.getPackageName();
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String
                    .format("https://play.google.com/store/apps/details?id=%s", appPackageName))));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "Couldn't launch the market", Toast.LENGTH_LONG).show();
        }
    }

    private void doFeedback() {
        try {
            final String appName = activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();

            String mail = ABARate.getInstance().getEmail();
            // With the label App, model X1 and SDK 30, the subject becomes "Feedback for App
            // device: X1 Api 30".
            String deviceName = Build.MODEL + " Api " + Build.VERSION.SDK_INT;
            String subject = "Feedback for " + appName + " device: " + deviceName;
            String message = "";
            Intent i = new Intent(Intent.ACTION_SEND);
            // The rfc822 type limits the chooser to email apps. EXTRA_EMAIL takes a String array,
            // not a single string.
            i.setType("message/rfc822");
            i.putExtra(Intent.EXTRA_EMAIL, new String[]{mail});
            i.putExtra(Intent.EXTRA_SUBJECT, subject);
            i.putExtra(Intent.EXTRA_TEXT, message);
            activity.startActivity(Intent.createChooser(i, "Send mail..."));
            // Shown as soon as the chooser opens, not after an email is actually sent.
            Toast.makeText(activity, "Thanks for your feedback ^^", Toast.LENGTH_SHORT).show();
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(activity, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the default theme. The protected constructors let subclasses supply a theme or a cancel
     * listener.
     */
    public static HitExitDialog newInstance(Activity context) {
        return new HitExitDialog(context);
    }
}
