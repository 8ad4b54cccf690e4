/*
 * Base fragment that scans QR codes with the camera and passes the first decoded string to
 * subclasses via processDecodedString. The camera starts on every resume and stops on pause or
 * after a read. A processed flag, reset on resume, lets only one read per resume through. The
 * options menu offers a flashlight toggle and hides the camera-switch item. The torch state lives
 * in a field and is reapplied shortly after each resume.
 */
package org.dorvorix.core.activity.base;

import android.graphics.PointF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import org.dorvorix.core.R;
import org.dorvorix.core.api.RxCallbackWrapper;

public abstract class QrCodeScannerFragmentBase<T extends DorvoRixBaseActivity, E extends Enum> extends DorvoRixBaseFragment
        implements QRCodeReaderView.OnQRCodeReadListener, IDorvoRixFragment<T, E> {

    /**
     * Autofocus interval handed to the reader view in initWidgets.
     */
    private static final long AUTO_FOCUS_INTERVAL = 1000;

    private QRCodeReaderView qrDecoderView;
    /**
     * Desired torch state, kept in the fragment so it survives pause and resume and can be
     * reapplied.
     */
    private boolean isFlashlightEnabled;
    /**
     * Set by the first read after a resume; blocks later reads until the next resume clears it.
     */
    private boolean isProcessed;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // super runs the session check and registers the analytics observer before the layout is
        // inflated.
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(getLayoutId(), container, false);
        initWidgets(rootView);
        // Without this the options menu callbacks below are not invoked for this fragment.
        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_camera, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem switchCameraMenuItem = menu.findItem(R.id.action_switch_camera);
        // The camera-switch item from the shared camera menu is hidden on this screen.
        switchCameraMenuItem.setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_flashlight) {
            isFlashlightEnabled = !isFlashlightEnabled;
            // While the torch is on the flash-off icon is shown, and while it is off the flash-on
            // icon.
            item.setIcon(ContextCompat.getDrawable(getControllerActivity(), isFlashlightEnabled ? R.drawable.ic_flash_off_white : R.drawable.ic_flash_on_white));
            qrDecoderView.setTorchEnabled(isFlashlightEnabled);
        }
        return super.onOptionsItemSelected(item);
    }

    protected int getLayoutId() {
        return R.layout.qrcode_scanner;
    }

    protected void initWidgets(View rootView) {
        qrDecoderView = (QRCodeReaderView) rootView.findViewById(R.id.qrdecoderview);
        qrDecoderView.setOnQRCodeReadListener(this);
        qrDecoderView.setAutofocusInterval(AUTO_FOCUS_INTERVAL);
    }

    @Override
    public void onResume() {
        super.onResume();
        isProcessed = false;
        qrDecoderView.startCamera();

        // The flag is read when this subscribes in onResume and delivered 300 ms later on the main
        // thread, after startCamera has been called.
        Single.fromCallable(() -> isFlashlightEnabled)
                .delay(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxCallbackWrapper<Boolean>() {
                    @Override
                    public void success(Boolean enabled) {
                        qrDecoderView.setTorchEnabled(enabled);
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        qrDecoderView.stopCamera();
    }

    @Override
    public synchronized void onQRCodeRead(String text, PointF[] points) {
        if (isProcessed) {
            return;
        }
        isProcessed = true;
        // The camera stops before processing so no further frames are decoded while the subclass
        // handles the text.
        qrDecoderView.stopCamera();
        processDecodedString(text);
    }

    protected abstract void processDecodedString(String text);

    @Override
    @SuppressWarnings("unchecked")
    public T getControllerActivity() {
        // Unchecked cast of the host activity; null while the fragment is not attached.
        return (T) getActivity();
    }
}
