/*
 * Collects free-text feedback and sends it through a presenter. A text watcher enables the submit
 * button only while the field's text is non-empty and refreshes a remaining-character counter on
 * each edit. A click on submit shows a wait dialog and passes the text and a type code to the
 * presenter, which is created in initVariables. The presenter calls back success, which closes the
 * host activity, or error, which goes to the base error handler.
 */
package xyz.norrenix.linkfans.ui.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import xyz.norrenix.linkfans.R;
import xyz.norrenix.linkfans.base.BaseFragment;
import xyz.norrenix.linkfans.mvp.contract.FeedBackContract;
import xyz.norrenix.linkfans.mvp.presenter.FeedBackPresenter;
import xyz.norrenix.linkfans.utils.ActionBarHelper;
import xyz.norrenix.linkfans.utils.Utils;

public class FeedbackFragment extends BaseFragment implements FeedBackContract.View {


    @BindView(R.id.feedback)
    EditText feedback;
    @BindView(R.id.num_tv)
    TextView numTv;
    @BindView(R.id.next_btn)
    TextView nextBtn;

    private FeedBackPresenter feedBackPresenter;

    /**
     * Runs on every edit of the feedback field, so the button state and the counter always follow
     * the current text.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String feedbackValule = Utils.getTextViewText(feedback);
            if (!TextUtils.isEmpty(feedbackValule)) {
                nextBtn.setEnabled(true);
            } else {
                nextBtn.setEnabled(false);
            }
            // The counter is computed from the raw Editable, while the button check reads the
            // field through Utils.getTextViewText.
            changeNum(s.toString());
        }
    };

    /**
     * Type code sent with each feedback request; it is fixed at 0 here and protected so a subclass
     * can return another code.
     */
    protected int getType() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feedback;
    }

    @Override
    protected void initVariables() {
        feedBackPresenter = new FeedBackPresenter(getContext(), this);
    }

    @Override
    protected void initViews(View view) {
        new ActionBarHelper(getActivity()).setTitle("反馈");
        feedback.addTextChangedListener(mTextWatcher);
        nextBtn.setOnClickListener(this);
        // Setting empty text after the watcher is attached fires afterTextChanged, so the button
        // starts disabled and the counter starts at 200.
        feedback.setText("");
    }

    @Override
    protected void loadData() {

    }

    protected String getContent() {
        return Utils.getTextViewText(feedback);
    }

    private void onFeedback() {
        // The dialog is hidden in success; the error path hands off to handleError.
        showWaitDialog();
        String content = getContent();
        feedBackPresenter.requestFeedBack(content, getType());
    }

    private void changeNum(String text) {
        // Remaining count is 200 minus the current length, e.g. 35 characters gives 165. No limit
        // is applied here, so the value goes negative past 200 characters.
        int deltaNum = 200 - text.length();
        numTv.setText(String.format("%s字以内", String.valueOf(deltaNum)));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_btn:
                onFeedback();
                break;
        }
    }


    @Override
    public void success() {
        hideWaitDialog();
        getActivity().finish();
    }

    @Override
    public void error(int code, String message) {
        handleError(code, message);
    }

}
