package com.pelritro.parent.view.auth;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelritro.parent.R;

/**
 * The launcher. It hosts the sign-in fragments under the window's action bar. Its launching intent
 * is kept as it is: InitialFragment reads the "show" extra (an InitialShow ordinal) from it.
 */
public class InitialActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_initial);

        // After recreation the fragment manager restores the fragments itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.initial_fragment_container, new InitialFragment())
                    .commit();
        }
    }

    /**
     * Login and Register show the up arrow; it goes back to the previous fragment.
     */
    @Override
    public boolean onSupportNavigateUp() {
        getSupportFragmentManager().popBackStack();
        return true;
    }
}
