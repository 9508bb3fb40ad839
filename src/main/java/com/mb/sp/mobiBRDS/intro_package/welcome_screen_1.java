/*
 * Entry screen that inflates activity_welcome_screen_1 and wires its two buttons, each listener
 * given this activity: exist_user to SigninClickListener and new_user to WelcomeNextClickListener.
 */
package com.mb.sp.mobiBRDS.intro_package;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.mb.sp.mobiBRDS.R;

public class  welcome_screen_1 extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_screen_1);

        Button btn_next=findViewById(R.id.new_user);
        Button btn_signin=findViewById(R.id.exist_user);
        btn_signin.setOnClickListener(new SigninClickListener(this));

         btn_next.setOnClickListener(new WelcomeNextClickListener(this));
    }
}
