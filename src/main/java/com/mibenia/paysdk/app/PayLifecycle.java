package com.mibenia.paysdk.app;

/**
 * What a pay screen hosted by MibeNiaActivity offers besides the activity callbacks.
 */
public interface PayLifecycle {
    void setTitle(String title);

    boolean isFinishing();

    void finish();

    void onRestore(Object savedState);
}
