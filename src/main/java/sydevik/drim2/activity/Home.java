/*
 * Empty activity that adds nothing to AppCompatActivity's inherited behavior.
 */
package sydevik.drim2.activity;

import androidx.appcompat.app.AppCompatActivity;

public class Home extends AppCompatActivity {
}
