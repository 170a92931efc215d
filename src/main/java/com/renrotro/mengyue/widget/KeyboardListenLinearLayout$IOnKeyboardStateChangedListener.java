package com.renrotro.mengyue.widget;

/**
 * Receives the KEYBOARD_STATE_* constants of KeyboardListenLinearLayout, passed widened to int.
 */
public abstract interface KeyboardListenLinearLayout$IOnKeyboardStateChangedListener
{
  public abstract void onKeyboardStateChanged(int state);
}
