// Stand-in for the FancyAlertDialog library, which no registry that this project reaches serves:
// build() shows a real dialog made from the builder's values; each button closes it and calls its
// listener.
package com.shashank.sony.fancydialoglib;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FancyAlertDialog {

    public static class Builder {
        private final Activity activity;
        private String title, message, positiveBtnText, negativeBtnText;
        private int backgroundColor = Color.DKGRAY, positiveBtnBackground = Color.DKGRAY, icon;
        private Icon iconVisibility;
        private Animation animation;
        private boolean cancellable = true;
        private FancyAlertDialogListener positiveListener, negativeListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveBtnBackground(int positiveBtnBackground) {
            this.positiveBtnBackground = positiveBtnBackground;
            return this;
        }

        public Builder setPositiveBtnText(String positiveBtnText) {
            this.positiveBtnText = positiveBtnText;
            return this;
        }

        public Builder setNegativeBtnText(String negativeBtnText) {
            this.negativeBtnText = negativeBtnText;
            return this;
        }

        public Builder setAnimation(Animation animation) {
            this.animation = animation;
            return this;
        }

        public Builder isCancellable(boolean cancellable) {
            this.cancellable = cancellable;
            return this;
        }

        public Builder setIcon(int icon, Icon iconVisibility) {
            this.icon = icon;
            this.iconVisibility = iconVisibility;
            return this;
        }

        public Builder OnPositiveClicked(FancyAlertDialogListener positiveListener) {
            this.positiveListener = positiveListener;
            return this;
        }

        public Builder OnNegativeClicked(FancyAlertDialogListener negativeListener) {
            this.negativeListener = negativeListener;
            return this;
        }

        /**
         * Unlike the library, which inflates its own layout, this stub builds plain views in code
         * with no resource ids, so callers find its title, message and buttons only by their text.
         */
        public Dialog build() {
            Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(cancellable);

            LinearLayout content = new LinearLayout(activity);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER_HORIZONTAL);
            content.setBackgroundColor(Color.WHITE);

            LinearLayout header = new LinearLayout(activity);
            header.setOrientation(LinearLayout.VERTICAL);
            header.setGravity(Gravity.CENTER);
            header.setPadding(24, 24, 24, 24);
            header.setBackgroundColor(backgroundColor);
            if (icon != 0 && iconVisibility == Icon.Visible) {
                ImageView iconView = new ImageView(activity);
                iconView.setImageResource(icon);
                header.addView(iconView);
            }
            header.addView(text(title, Color.WHITE, 20));
            content.addView(header, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            content.addView(text(message, Color.DKGRAY, 16));

            LinearLayout buttons = new LinearLayout(activity);
            buttons.setGravity(Gravity.CENTER);
            if (negativeBtnText != null) {
                buttons.addView(button(dialog, negativeBtnText, Color.LTGRAY, Color.BLACK, negativeListener));
            }
            if (positiveBtnText != null) {
                buttons.addView(button(dialog, positiveBtnText, positiveBtnBackground, Color.WHITE, positiveListener));
            }
            content.addView(buttons);

            dialog.setContentView(content);
            if (animation == Animation.POP) {
                ScaleAnimation pop = new ScaleAnimation(0.6f, 1f, 0.6f, 1f, android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f, android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f);
                pop.setDuration(250);
                content.startAnimation(pop);
            }
            dialog.show();
            return dialog;
        }

        private TextView text(String value, int color, int size) {
            TextView view = new TextView(activity);
            view.setText(value);
            view.setTextColor(color);
            view.setTextSize(size);
            view.setGravity(Gravity.CENTER);
            view.setPadding(24, 16, 24, 16);
            return view;
        }

        private Button button(final Dialog dialog, String label, int background, int textColor, final FancyAlertDialogListener listener) {
            Button button = new Button(activity);
            button.setText(label);
            button.setTextColor(textColor);
            button.setBackgroundColor(background);
            button.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.OnClick();
                }
            });
            return button;
        }
    }
}
