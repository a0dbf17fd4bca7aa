package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.torbedor.read.databinding.DialogAdLinePayBinding;

/** The once-a-day picture that tells of topping up in person (dialog_ad_line_pay); a tap closes it. */
public class AdLinePayDialog extends Dialog {

    public AdLinePayDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogAdLinePayBinding binding = DialogAdLinePayBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true);
        binding.backgroundImage.setOnClickListener(v -> dismiss());
    }
}
