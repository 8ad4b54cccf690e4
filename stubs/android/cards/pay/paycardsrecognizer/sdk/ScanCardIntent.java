/*
 * Stand-in for PayCards' ScanCardIntent (cards.pay.paycardsrecognizer.sdk, the card recognizer is not served by any
 * registry here): builds the Intent that asks for the card scanner screen, with the screen's options as extras.
 * No scanner comes with it: whatever answers the intent returns RESULT_OK with a Card under
 * "RESULT_PAYCARDS_CARD", or RESULT_CANCELED.
 */
package cards.pay.paycardsrecognizer.sdk;

import android.content.Context;
import android.content.Intent;

public final class ScanCardIntent {

    public static final String ACTION_SCAN_CARD = "cards.pay.paycardsrecognizer.sdk.SCAN_CARD";

    private ScanCardIntent() {
    }

    public static final class Builder {
        private final Intent intent = new Intent(ACTION_SCAN_CARD);

        public Builder(Context context) {
            if (context != null) {
                intent.setPackage(context.getPackageName());
            }
        }

        public Builder setShowEnterManuallyButton(boolean show) {
            intent.putExtra("showEnterManuallyButton", show);
            return this;
        }

        public Builder setScanCardHolder(boolean scan) {
            intent.putExtra("scanCardHolder", scan);
            return this;
        }

        public Builder setShowFlashLightButton(boolean show) {
            intent.putExtra("showFlashLightButton", show);
            return this;
        }

        public Builder setShowCameraFragmentTitle(boolean show) {
            intent.putExtra("showCameraFragmentTitle", show);
            return this;
        }

        public Builder setSoundEnabled(boolean enabled) {
            intent.putExtra("soundEnabled", enabled);
            return this;
        }

        public Builder setCameraFragmentTitle(String title) {
            intent.putExtra("cameraFragmentTitle", title);
            return this;
        }

        public Intent build() {
            return new Intent(intent);
        }
    }
}
