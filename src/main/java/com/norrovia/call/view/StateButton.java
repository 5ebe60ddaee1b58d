/*
 * Send button of the chat input bar; ChatUiHelper shows it while the input holds text.
 */
package com.norrovia.call.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class StateButton extends AppCompatButton {
    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
