/*
 * Shows three buttons. Two open RegisterActivity with the is_driver extra set to false or true,
 * and the third finishes this screen, returning to the screen beneath it.
 */
package com.ixtetro.app.ui;

import android.content.Intent;
import android.os.Bundle;

import com.ixtetro.app.databinding.ActivityAccountTypeBinding;

/** Chooses the kind of account to create: passenger or driver registration, or back to the login screen. */
public class AccountTypeActivity extends BaseActivity {
    public ActivityAccountTypeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAccountTypeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.btnPassenger.setOnClickListener(v -> openRegister(false));
        binding.btnDriver.setOnClickListener(v -> openRegister(true));
        binding.btnLogin.setOnClickListener(v -> finish());
    }

    void openRegister(boolean driver) {
        // This screen stays on the stack, so backing out of registration returns here.
        startActivity(new Intent(this, RegisterActivity.class).putExtra("is_driver", driver));
    }
}
