/*
 * Builds the SDK's confirmation dialogs on AlertDialog, picking the blue or the default layout
 * from the activity's payStyle. Each show method creates and shows the dialog first, then replaces
 * its window content with an inflated data-binding layout and fills in the message and buttons.
 * The sure button dismisses the dialog and then runs callBack, while cancel only dismisses. The
 * cancel and result dialogs finish through setDialog, which sizes and restyles the window. The
 * single callBack from the constructor is shared by all three dialogs.
 */
package com.lanrotor.gpaysdk.view.widgets

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.lanrotor.gpaysdk.R
import com.lanrotor.gpaysdk.common.PayStyle
import com.lanrotor.gpaysdk.databinding.DialogBlueGpaySdkBinding
import com.lanrotor.gpaysdk.databinding.DialogGpaySdkBinding
import com.lanrotor.gpaysdk.utils.Utils.getApp
import com.lanrotor.gpaysdk.view.ui.BasePayActivity

class GPayCallBackDialog(
    private val activity: BasePayActivity,
    private val callBack: () -> Unit = {}
) {

    fun showCancelDialog() {
        val string = getApp().getString(R.string.cancel_pay)
        val dialog = AlertDialog.Builder(activity).create()
        // Showing first creates the dialog's window and default content; setContentView below then
        // replaces that content with the SDK layout.
        dialog.show()
        val window = dialog.window

        // The blue branch sets no button text or visibility and relies on the layout's own
        // defaults, while the default branch sets both explicitly.
        if (activity.payStyle == PayStyle.BLUE) {
            val dataBinding: DialogBlueGpaySdkBinding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(activity),
                    R.layout.dialog_blue_gpay_sdk,
                    null,
                    false
                )
            window?.setContentView(dataBinding.root)
            dataBinding.payStyle = activity.payStyle
            dataBinding.gpayDialogContent.text = string
            dataBinding.gpayDialogSure.setOnClickListener {
                dialog.dismiss()
                callBack()
            }
            dataBinding.gpayDialogCancel.setOnClickListener {
                dialog.dismiss()
            }
        } else {
            val viewBinding: DialogGpaySdkBinding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(activity),
                    R.layout.dialog_gpay_sdk,
                    null,
                    false
                )
            window?.setContentView(viewBinding.root)
            viewBinding.payStyle = activity.payStyle
            viewBinding.gpayDialogContent.text = string

            viewBinding.gpayDialogSure.text = getApp().getString(R.string.sure)
            viewBinding.gpayDialogSure.setOnClickListener {
                dialog.dismiss()
                callBack()
            }
            viewBinding.gpayDialogSure.visibility = View.VISIBLE

            viewBinding.gpayDialogCancel.text = getApp().getString(R.string.cancel)
            viewBinding.gpayDialogCancel.visibility = View.VISIBLE
            viewBinding.gpayDialogCancel.setOnClickListener {
                dialog.dismiss()
            }

        }

        setDialog(dialog)
    }

    private fun setDialog(dialog: AlertDialog) {
        val defaultDisplay = activity.windowManager.defaultDisplay
        // The window is non-null here because every caller has already shown the dialog.
        val params = dialog.window!!.attributes
        // Uses 80% of the display width, e.g. a 1080 px wide display gives an 864 px dialog.
        params.width = (defaultDisplay.width * 0.8).toInt() //显示的dialog宽度(window宽度)
        dialog.window?.attributes = params
        // Clearing the background lets only the inflated layout's own background show.
        dialog.window?.setBackgroundDrawable(null)
        // Shown again after the attributes change; callers already showed it once to get the
        // window.
        dialog.show()
    }

        // Always uses the default layout, whatever the payStyle, and skips setDialog, so the
        // window keeps AlertDialog's default width and background.
        fun showNoTargetAppDialog() {
            val string = getApp().getString(R.string.no_decp_app)
            val dialog = AlertDialog.Builder(activity).create()
            dialog.show()
            val window = dialog.window
            val viewBinding: DialogGpaySdkBinding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(activity),
                    R.layout.dialog_gpay_sdk,
                    null,
                    false
                )
            window?.setContentView(viewBinding.root)
            viewBinding.payStyle = activity.payStyle

            viewBinding.gpayDialogContent.text = string

            // The sure button is relabelled as download and still runs the shared callBack.
            viewBinding.gpayDialogSure.text = getApp().getString(R.string.download)
            viewBinding.gpayDialogSure.setOnClickListener {
                dialog.dismiss()
                callBack()
            }
            viewBinding.gpayDialogSure.visibility = View.VISIBLE

            viewBinding.gpayDialogCancel.text = getApp().getString(R.string.cancel)
            viewBinding.gpayDialogCancel.setOnClickListener {
                dialog.dismiss()
            }
            viewBinding.gpayDialogCancel.visibility = View.VISIBLE
        }

        fun showGPayResultDialog(message: CharSequence, sureTip: String? ) {
            val builder = AlertDialog.Builder(activity)
            builder.setInverseBackgroundForced(true)
            // Not cancelable, so the back key and outside taps do not close it; only the buttons
            // do.
            builder.setCancelable(false)
            val mDialog = builder.create()
            mDialog.show()
            val window = mDialog.window
            if (activity.payStyle == PayStyle.BLUE) {
                val dataBinding: DialogBlueGpaySdkBinding =
                    DataBindingUtil.inflate(
                        LayoutInflater.from(activity),
                        R.layout.dialog_blue_gpay_sdk,
                        null,
                        false
                    )
                window?.setContentView(dataBinding.root)
                dataBinding.payStyle = activity.payStyle
                dataBinding.gpayDialogContent.text = message
                dataBinding.gpayDialogSure.apply {
                    // A null sureTip falls back to the standard sure label.
                    text = sureTip ?: getApp().getString(R.string.sure)
                    setOnClickListener {
                        mDialog.dismiss()
                        callBack()
                    }
                }
                dataBinding.gpayDialogCancel.setOnClickListener {
                    mDialog.dismiss()
                }
            } else {
                // The default branch wires no cancel listener and leaves the cancel button's
                // visibility to the layout, so only the sure button is set up to close the dialog.
                val viewBinding: DialogGpaySdkBinding =
                    DataBindingUtil.inflate(
                        LayoutInflater.from(activity),
                        R.layout.dialog_gpay_sdk,
                        null,
                        false
                    )
                window?.setContentView(viewBinding.root)
                viewBinding.payStyle = activity.payStyle
                viewBinding.gpayDialogContent.text = message
                viewBinding.gpayDialogSure.apply {
                    text = sureTip ?: getApp().getString(R.string.sure)
                    setOnClickListener {
                        mDialog.dismiss()
                        callBack()
                    }
                    visibility = View.VISIBLE
                }
            }
            setDialog(mDialog)
        }

    }
