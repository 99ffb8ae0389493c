// Stand-in for net.yazeed44.imagepicker.ui.BaseActivity (yazeed44 image picker, not served by any
// registry): the plain AppCompatActivity base that four of the app's screens extend.
package net.yazeed44.imagepicker.ui;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
