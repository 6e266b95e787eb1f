// Stand-in for the cloud SDK's activity base class (com.aliyun.iot.aep.sdk.framework.AActivity): an AppCompatActivity.
package com.aliyun.iot.aep.sdk.framework;

import androidx.appcompat.app.AppCompatActivity;

public class AActivity extends AppCompatActivity {
}
