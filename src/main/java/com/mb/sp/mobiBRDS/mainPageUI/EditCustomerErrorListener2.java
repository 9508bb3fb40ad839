package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.widget.Toast;

import com.mb.sp.mobiBRDS.MainActivity;

// Referenced classes of package com.mb.sp.mobiBRDS.mainPageUI:
//            CollectPaymentClickListener

class EditCustomerErrorListener2
    implements c.a.b.w
{

    EditCustomerErrorListener2(CollectPaymentClickListener collectpaymentclicklistener)
    {
        clickListener = collectpaymentclicklistener;
    }

    /**
     * Logs the error and informs the user of the failure, then restores the default layout.
     */
    @Override
    public void a(c.a.b.B serviceerror)
    {
        c.a.b.E.b("Error (Edit Customer API) : ", serviceerror.getMessage());
        // The toast and dialog appear only when fragment.getActivity() is non-null. The dialog is non-cancelable and
        // its single "Yes" button takes no action.
        if(clickListener.holder.owner.host.getActivity() != null)
        {
            Toast.makeText(clickListener.holder.owner.host.getActivity(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
            (new AlertDialog.Builder(clickListener.holder.owner.host.getActivity())).setTitle("Transaction Status").setMessage("Your Recent Transaction Failed").setCancelable(false).setNegativeButton("Yes", null).show();
        }
        MainActivity.showDefaultLayout();
    }

    final CollectPaymentClickListener clickListener;
}
