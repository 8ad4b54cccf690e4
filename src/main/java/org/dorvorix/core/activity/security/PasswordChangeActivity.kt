/*
 * Password form of the shared change screen: input is masked with PasswordTransformationMethod,
 * and the password hint is shown once base creation has run.
 */
package org.dorvorix.core.activity.security

import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.widget.TextView
import org.dorvorix.base.extension.show
import org.dorvorix.core.R

class PasswordChangeActivity : BasePasswordChangeActivity() {

    override fun transformationMethod() = PasswordTransformationMethod()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.passwordHint).show()
    }
}
