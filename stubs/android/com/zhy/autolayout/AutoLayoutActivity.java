// Stand-in for AutoLayout's AutoLayoutActivity: a plain AppCompatActivity (no screen scaling).
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
