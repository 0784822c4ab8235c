/*
 * Hosts a full-screen barcode scanner. After ButterKnife binds the DecoratedBarcodeView, a
 * CaptureManager is built around it, configured from the launching intent and any saved state, and
 * told to start decoding. Each later lifecycle callback forwards to the manager, so scanning
 * follows the activity's pause, resume, save and destroy.
 */
package cn.bravidor.handinfo.Activity;

import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bravidor.handinfo.R;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class CustomScanActivity extends BaseActivity  {
    @BindView(R.id.dbv_custom)
    DecoratedBarcodeView dbvCustom;
    private CaptureManager captureManager;


    private void init(Bundle savedInstanceState) {
        // Runs only after ButterKnife.bind in onCreate, because before that dbvCustom is null and
        // the manager would wrap no view.
        captureManager = new CaptureManager(this, dbvCustom);
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        captureManager.decode();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        ButterKnife.bind(this);
        init(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view sees each key first, and only keys it does not consume reach the
        // default handling.
        return dbvCustom.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        captureManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        captureManager.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        captureManager.onSaveInstanceState(outState);
    }
}
