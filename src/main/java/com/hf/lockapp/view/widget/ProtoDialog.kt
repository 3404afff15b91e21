package com.hf.lockapp.view.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.hf.lockapp.R
import com.hf.lockapp.databinding.UserProtoDialogBinding
import com.util.setAgreed

/**
 * The user agreement. It cannot be dismissed any other way than by its two answers: agreeing is
 * stored so it is not asked again, disagreeing closes the screen.
 */
class ProtoDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        isCancelable = false
        val binding = DataBindingUtil.inflate<UserProtoDialogBinding>(
            inflater, R.layout.user_proto_dialog, container, false
        )
        binding.tvAgree.setOnClickListener {
            setAgreed(true)
            dismiss()
        }
        binding.tvDisagree.setOnClickListener {
            dismiss()
            activity?.finish()
        }
        return binding.root
    }
}
