/*
 * Base dialog fragment with data binding. onCreateView gets the binding from the subclass, and
 * onViewCreated calls initView. onStart sizes and places the window with getGravity and getWidth,
 * which subclasses may override.
 */
package com.lanrotor.gpaysdk.view.ui.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment

/**
 * 收银台弹窗基类：子类给出布局绑定，按 getGravity / getWidth 摆放窗口
 */
abstract class BasePayDialogFragment<VB : ViewDataBinding> : DialogFragment() {
    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    abstract fun initView()

    abstract fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): VB

    open fun getGravity(): Int = Gravity.CENTER

    open fun getWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = initViewBinding(inflater, container, savedInstanceState)
        // The view lifecycle owner lets LiveData in the layout stop updating when the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start. The height is always WRAP_CONTENT, and a missing dialog or window
        // skips this step.
        dialog?.window?.apply {
            setGravity(getGravity())
            setLayout(getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
