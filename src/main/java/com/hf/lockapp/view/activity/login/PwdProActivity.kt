package com.hf.lockapp.view.activity.login

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.base.BaseActivity
import com.hf.lockapp.R
import com.hf.lockapp.databinding.ActivityPwdroBinding
import com.hf.lockapp.view.activity.ContactActivity
import com.hf.lockapp.view.activity.MainActivity
import com.hf.lockapp.view.activity.settings.ges.GesSettingActivity
import com.util.getAnswer
import com.util.ask
import com.util.isGes
import com.util.setAnswer
import com.util.setOnShakeProofClickListener
import timber.log.Timber

/**
 * Sets the security question and answer, or checks the answer when isFromForget is true.
 */
class PwdProActivity : BaseActivity<ActivityPwdroBinding>() {
    var isFromForget = false
    override fun getLayoutId(): Int = R.layout.activity_pwdro

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        setSupportActionBar(binding.toolbarAlias.toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(false)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setTitle("")
        }
        binding.toolbarAlias.toolbar.setNavigationOnClickListener {
            finish()

        }
    }

    override fun initData() {
        Timber.d("initData")
        isFromForget = intent.getBooleanExtra("isFromForget", false)
        if (isFromForget == true) {
            // In forget mode the stored question is shown in the question field. Only the answer
            // field is typed in.
            binding.confirmPasswordInput.setText(ask)
            binding.toolbarAlias.toolbarTitle.text = getString(R.string.forget_pwd)


            binding.btNext.text = getString(R.string.verify)

            binding.toolbarAlias.toolbarRightText.text = getString(R.string.forget_pwdpro)
            binding.tvGoto.visibility = View.GONE
            binding.toolbarAlias.toolbarRightText.visibility = View.VISIBLE
            binding.toolbarAlias.toolbarRightText.setOnClickListener {
                startActivity(Intent(this, ContactActivity::class.java))
            }
            binding.btNext.setOnClickListener {
                val typedAnswer = binding.passwordInput.text.toString().trim()

                // With no stored answer saved, verification cannot pass, so an error is shown
                // instead.
                if (getAnswer() == null || TextUtils.isEmpty(getAnswer())) {
                    Timber.d("answer=" + getAnswer())
                    Toast.makeText(context, getString(R.string.anwser_error), Toast.LENGTH_LONG).show()
                } else {
                    // The trimmed input must equal the stored answer exactly, including case.
                    if (typedAnswer.equals(getAnswer())){
                        // Goes back to whichever lock type isGes() reports, opened in modify mode.
                        val intent: Intent = if (isGes() ==true){
                            Intent(this, GesSettingActivity::class.java)
                        }else{
                            Intent(this , LoginSetActivity::class.java)
                        }

                        intent.putExtra("isFromModify", true);
                        startActivity(intent)
                        finish()


                    }
                }
            }
        }else{
            binding.toolbarAlias.toolbarTitle.text = getString(R.string.set_pwd_ask)


            binding.btNext.text = getString(R.string.next)

            binding.toolbarAlias.toolbarRightText.visibility = View.GONE
            binding.tvGoto.visibility = View.VISIBLE
            binding.btNext.setOnShakeProofClickListener {
                val question = binding.confirmPasswordInput.text.toString()
                    .trim()
                val answer = binding.passwordInput.text.toString()
                    .trim()
                // Both trimmed fields must be non-empty. Otherwise the click leaves the screen
                // unchanged and nothing is saved.
                if (question == null || answer == null || TextUtils.isEmpty(question) || TextUtils.isEmpty(
                        answer
                    )
                ) {

                } else {
                    ask = question

                    setAnswer(answer)

                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                }
            }
            // Skips the question step, leaving any stored question and answer untouched.
            binding.tvGoto.setOnClickListener {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        }


    }
}
