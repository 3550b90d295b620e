/*
 * Drives a bill-payment and balance-query screen for phone numbers. Typed digits flow through
 * PhoneTextWatcher into onNumberTextChanged, which matches the number's prefix against the setting
 * pages (matchPagesByPrefix). It then picks a page, offers toggle buttons through onLengthChanged
 * and onToggleChecked, and loads that page's offers with loadOffers. queryBalance and payBill
 * validate the shared selectedPage and selectedOffer, build an OfferReq and hand it to
 * submitRequest. submitRequest posts the request asynchronously and renders the result. A
 * background LooperThread looks up past operations for the typed number to feed the suggestion
 * list, and the main-thread handler carries results back to the views.
 */
package app.pay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.wang.avi.AVLoadingIndicatorView;

import sydevik.drim2.R;
import sydevik.drim2.app.App;
import sydevik.drim2.model.StatusSav;
import sydevik.drim2.model_data.Account.ConfirmPay;
import sydevik.drim2.model_data.Account.HelpPropTwo;
import sydevik.drim2.model_data.AccountsUsers.User;
import sydevik.drim2.model_data.Home.SettingPageOld;
import sydevik.drim2.model_data.Products.OffersBound;
import sydevik.drim2.model_data.Transaction.Ops;
import sydevik.drim2.model_data.YemenMobile.OfferReq;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.helper.AppHelper;
import app.helper.ListMatcher;
import app.helper.LooperThread;
import app.helper.NetworkChecker;
import app.helper.SessionPrefs;
import app.helper.UiUtils;
import app.helper.UrlHelper;
import app.helper.Utils;

import app.binding.PayFragmentBinding;

import app.ui.TabFragment;

import app.spinner.OfferSpinnerAdapter;
import app.api.ApiClient;
import app.device.AppUtils;
import app.device.ToggleGroupHelper;
import app.dialog.DialogBuilder;
import app.dialog.DialogHelper;
import app.payment.PaymentConfirmDialog;
import app.common.SuggestionAdapter;

/**
 * Fragment state is shared between the text watcher, the toggle and spinner listeners, the network
 * callbacks and the worker thread. selectedPage and selectedOffer are reassigned by all of them,
 * so each entry point must re-read them rather than cache them.
 */
public class PayFragment extends TabFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	TextView payButtonText;
	TextView queryButtonText;
	FrameLayout payButtonLayout;
	FrameLayout queryButtonLayout;
	PayFragmentBinding binding;
	private SessionPrefs session;
	Handler handler;
	int userId;
	/**
	 * Request code passed to startActivityForResult for the contact picker; onActivityResult only
	 * reacts when it comes back with this value.
	 */
	private final int pickRequestCode = 1;
	String phoneNumber = "";
	User user;
	List<OffersBound> offers = new ArrayList<>();
	OffersBound selectedOffer = new OffersBound();
	OfferReq offerRequest = new OfferReq();
	List<SettingPageOld> settingPages = new ArrayList<>();
	SettingPageOld selectedPage = new SettingPageOld();
	List<SettingPageOld> matchedPages = new ArrayList<>();
	/**
	 * Read from the "n_flag" argument in onCreate. It is sent as ac_flag in both pay and query
	 * requests and used to filter the setting pages in loadSettingPages.
	 */
	int flag = 0;
	int openType = 0;
	/**
	 * Holds the NT value from the last successful query response (set in showBalance). It is reset
	 * to 0 whenever the number or request changes, and updateTax treats 2 differently from every
	 * other value.
	 */
	int accountType = 0;
	/**
	 * Set only by showBalance after a successful query for a number starting with "77". updateTax
	 * shows the after-tax line only while this is true.
	 */
	boolean is77Number = false;

	ActionBar actionBar;
	double finalAmount;
	double amount;
	double unitAmount;
	boolean offerLoaded = false;
	/**
	 * Past operations matched to the typed number. The worker thread writes it, and a runnable
	 * posted to the main handler reads it into suggestionAdapter.
	 */
	List<Ops> operations;
	/**
	 * Record saved by Ops.SaveInsert just before a pay request. Both network callbacks pass it to
	 * AfterPay so the stored operation can be updated with the outcome.
	 */
	Ops lastOps;
	boolean pendingInit;
	AVLoadingIndicatorView queryProgress;
	AVLoadingIndicatorView payProgress;
	SuggestionAdapter suggestionAdapter;
	public ArrayList<Object> pendingItems;
	/**
	 * Background looper used by searchOperations. It is created in onResume, quit in onStop and
	 * recreated on demand when its run state shows it stopped.
	 */
	LooperThread workerThread;

	/**
	 * Fills in defaults so lists and lastOps are never null before the first lookup or pay call.
	 */
	public PayFragment() {
		pendingItems = new ArrayList<>();
		operations = new ArrayList<>();
		lastOps = new Ops();
		pendingInit = false;
		finalAmount = 0.0;
		amount = 0.0;
		unitAmount = 0.0;
		userId = 0;
	}

	/**
	 * Sends one request for either pay (ac 1) or query (ac 2) and handles the reply on the main
	 * thread. The amount, unit count, number type and charge type keys are added only for pay, so
	 * a query carries just the identifying fields. Both callbacks first call lastOps.AfterPay and
	 * then restore the button that was switched to its progress state. For ac 1 that is the pay
	 * button; for anything else it is the query button.
	 */
	private void submitRequest(OfferReq req) {
		req.setACN(1);
		Map<String, Object> mapItems = new HashMap<>();
		mapItems.put("ac", req.getAc());
		mapItems.put("company", req.getCompany());
		mapItems.put("product_type", req.getProduct_type());
		mapItems.put("transctionid", req.getTransctionid());
		mapItems.put("offer_id", req.getOffer_id());
		mapItems.put("ACN", req.getACN());
		mapItems.put("num", req.getNum());
		mapItems.put("ac_flag", req.getAc_flag());
		mapItems.put("flag", req.getFlag());
		if (req.getAc() == 1) {
			mapItems.put("amount_final", req.getAmount_final());
			mapItems.put("unit_count", req.getUnit_count());

			mapItems.put("number_type", req.getNumber_type());
			mapItems.put("charge_type", req.getCharge_type());
			mapItems.put("amount", req.getAmount());
		}
		try {
			// Any exception while building or enqueuing the call lands in the outer catch and only
			// shows a toast. In that case no callback runs and the caller's progress state is not
			// reset here.
			Call<HelpPropTwo<StatusSav>> call = ApiClient.getService().getStatusSavByMap(mapItems);
			call.enqueue(new Callback<HelpPropTwo<StatusSav>>() {
				@Override
				public void onResponse(Call<HelpPropTwo<StatusSav>> call, Response<HelpPropTwo<StatusSav>> response) {
					try {
						// AfterPay runs before the attachment checks so the saved operation is
						// updated even if the user has already left the screen.
						lastOps.AfterPay(getContext(), lastOps, req, response, false, null);
						// The fragment may have been detached while the request was in flight. In
						// that case the views are not touched; only a toast is shown and handling
						// stops.
						if (getActivity() != null && isAdded()) {
							if (binding != null) {
								binding.txtResult.setText("");
								if (req.getAc() == 1) {
									AppHelper.updateButtonsVisibility(true, payButtonText, payButtonLayout, queryButtonLayout, payProgress, PayFragment.this);
								} else {
									AppHelper.updateButtonsVisibility(true, queryButtonText, queryButtonLayout, payButtonLayout, queryProgress, PayFragment.this);
								}
							} else {
								AppHelper.showToast(" لايوجد إستجابة حاليا ", 1);
								return;
							}
						} else {
							AppHelper.showToast(" لايوجد إستجابة حاليا ", 1);
							return;
						}
						if (response.isSuccessful() && response.body() != null) {
							// Recode 1, -1 and 2 are all handled as a completed request. For pay
							// this clears both inputs, stores the new balance from getRebalance in
							// the session, refreshes the action bar title and shows the
							// description. It opens the transactions screen only when status is 1.
							if (response.body().getRecode() == 1 || response.body().getRecode() == -1 || response.body().getRecode() == 2) {
								if (req.getAc() == 1) {
									binding.txtAmount.getText().clear();
									binding.numTxt.getText().clear();
									session.setBalance(String.valueOf(response.body().getData().getRebalance()));
									AppHelper.setBalanceActionBarTitle(getBaseActivity(), actionBar);
									AppHelper.setHtmlText(binding.txtResult, response.body().getRedesc());
									DialogHelper.showTimedMessage(getBaseActivity(), "", response.body().getRedesc(), 6, 950000);
									if (response.body().getStatus() == 1) {
										AppHelper.openAllTransactions(getBaseActivity());
									}
								} else {
									showBalance(response.body());
									AppHelper.setHtmlText(binding.txtResult, response.body().getRedesc());
								}
							} else if (response.body().getRecode() == 4400) {
								AppHelper.showToast(response.body().getRedesc(), 1);
								AppHelper.delayedLogout(PayFragment.this.getBaseActivity());
								DialogHelper.showTimedMessage(AppHelper.toBaseActivity(getActivity()), "", response.body().getRedesc(), 7, 950000);
							} else if (response.body().getRecode() == 4) {
								AppHelper.showToast(response.body().getRedesc(), 1);
								AppHelper.setHtmlText(binding.txtResult, response.body().getRedesc());
								if (req.getAc() == 1) {
									session.setBalance(String.valueOf(response.body().getData().rebalance));
									AppHelper.setBalanceActionBarTitle(getBaseActivity(), actionBar);
								} else if (req.getAc() == 2) {
									showBalance(response.body());
								}
							} else {
								AppHelper.setHtmlText(binding.txtResult, response.body().getRedesc());
								DialogHelper.showTimedMessage(AppHelper.toBaseActivity(getActivity()), "", response.body().getRedesc(), 7, 950000);
								if (req.getAc() == 2) {
									showBalance(response.body());
								}
							}
						} else {
							// A non-success HTTP status of 401 logs the user out with a
							// stop-account message. Any other failure status only shows a generic
							// toast.
							if (response.code() == 401) {
								DialogHelper.showTimedMessage(AppHelper.toBaseActivity(getActivity()), "", getString(R.string.stop_account), 7, 950000);
								AppHelper.delayedLogout(PayFragment.this.getBaseActivity());
							} else {
								AppHelper.showToast(" لايوجد إستجابة حاليا ", 1);
							}
						}
					} catch (Exception ex) {
						if (getActivity() != null && isAdded()) {
							if (binding != null) {
								binding.txtResult.setText("");
								if (req.getAc() == 1) {
									AppHelper.updateButtonsVisibility(true, payButtonText, payButtonLayout, queryButtonLayout, payProgress, PayFragment.this);
								} else {
									AppHelper.updateButtonsVisibility(true, queryButtonText, queryButtonLayout, payButtonLayout, queryProgress, PayFragment.this);
								}
							}
						}
						// Runs after the button reset above. binding is dereferenced here without
						// the earlier null check, so a second exception at this point propagates
						// out of onResponse.
						if (req.getAc() == 1) {
							binding.txtResult.setText("EX : " + getString(R.string.no_internet_no_confirm));
							AppHelper.showToast("EX : " + getString(R.string.no_internet_no_confirm), 1);
						} else {
							binding.txtResult.setText(" فشل الإتصال حاليا EX");
							AppHelper.showToast(" فشل الإتصال حاليا EX", 1);
						}
					}
				}

				@Override
				public void onFailure(Call<HelpPropTwo<StatusSav>> call, Throwable t) {
					try {
						// onFailure receives no response, so AfterPay gets null plus the failure
						// flag and throwable. AppHelper.isNetworkError on the throwable's message
						// chooses between the plain no-internet text and the not-confirmed text.
						lastOps.AfterPay(getContext(), lastOps, req, null, true, t);
						if (getActivity() == null || binding == null) {
							AppHelper.showToast(App.getAppContext().getString(R.string.no_internet_no_confirm), 1);
							return;
						}
						if (req.getAc() == 1) {
							AppHelper.updateButtonsVisibility(true, payButtonText, payButtonLayout, queryButtonLayout, payProgress, PayFragment.this);
							if (AppHelper.isNetworkError(t.getMessage())) {
								AppHelper.showToast(getString(R.string.no_internet), 1);
								binding.txtResult.setText(getString(R.string.no_internet));
							} else {
								binding.txtResult.setText(getString(R.string.no_internet_no_confirm));
								AppHelper.showToast(getString(R.string.no_internet_no_confirm), 1);
							}
						} else {
							if (AppHelper.isNetworkError(t.getMessage())) {
								AppHelper.showToast(getString(R.string.no_internet), 1);
								binding.txtResult.setText(getString(R.string.no_internet));
							} else {
								binding.txtResult.setText(" فشل الإتصال حاليا ");
								AppHelper.showToast(" فشل الإتصال حاليا ", 1);
							}
							AppHelper.updateButtonsVisibility(true, queryButtonText, queryButtonLayout, payButtonLayout, queryProgress, PayFragment.this);
						}
					} catch (Exception ex) {
					}
				}
			});


		} catch (Exception ex) {

			AppHelper.showToast(" فشل الإتصال حاليا ", 1);

		}
	}

	/**
	 * Stores the flag and open type in the arguments bundle so they survive recreation. onCreate
	 * copies them into flag and openType.
	 */
	public static PayFragment newInstance(int n_flag, int n_type_open) {
		PayFragment fragment = new PayFragment();
		Bundle args = new Bundle();
		args.putInt("n_flag", n_flag);
		args.putInt("n_type_open", n_type_open);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Validates the typed number against selectedPage, then sends an ac 2 request built from
	 * selectedOffer and selectedPage. The prefix check runs before the length check here, while
	 * payBill checks length first, so the two can show different errors for the same number.
	 */
	private void queryBalance() {
		try {
			if (!NetworkChecker.getInstance().isConnected(getContext())) {
				AppHelper.showToast(" افتح اتصال الإنترنت اولا ", 1);
				return;
			}
			binding.layoutTxtAmount.setError("");

			binding.layoutTxtAmount.setErrorEnabled(false);
			binding.layoutTxtNumTxt.setErrorEnabled(false);
			binding.layoutTxtNumTxt.setError("");


			// Guards against the page and offer lists not having loaded yet, which happens until
			// loadSettingPages and loadOffers have completed.
			if (offers == null || offers.size() <= 0 || settingPages == null || settingPages.size() <= 0) {
				AppHelper.showAlert(getBaseActivity(), "خطأ", "البيانات غير كاملة");
				return;
			}
			OfferReq offerRequest = new OfferReq();
			// Dashes are stripped, so "77-123" is validated and sent as "77123".
			String phoneNumber = binding.numTxt.getText().toString().replace("-", "");

			if (phoneNumber.isEmpty()) {
				binding.layoutTxtNumTxt.setError("ادخل رقم الموبايل اولا");
				binding.layoutTxtNumTxt.setErrorEnabled(true);

				return;
			} else if (!SettingPageOld.IsStartWith(phoneNumber, selectedPage)) {
				binding.layoutTxtNumTxt.setError(selectedPage.getMsg_error());
				binding.layoutTxtNumTxt.setErrorEnabled(true);
				return;
			} else if (selectedPage.getNum_length() > 0 && phoneNumber.length() != selectedPage.getNum_length()) {
				binding.layoutTxtNumTxt.setError(" يجب ان يكون رقم الموبايل مكون من  " + selectedPage.getNum_length() + " أرقام ");
				binding.layoutTxtNumTxt.setErrorEnabled(true);
				return;
			}
			binding.txtResult.setText("");
			binding.txtAvailableCred.setVisibility(View.GONE);
			binding.txtAvailableCred.setText("");
			binding.txtSolfa.setText("");
			binding.txtDeposit.setText("");
			binding.txtTypeNumber.setText("");
			// Each request gets a fresh transaction id built from the session user's id and
			// Utils.currentTimestampId().
			String transactionId = session.getUser().getUserid() + Utils.currentTimestampId();
			offerRequest.setNum(phoneNumber);
			offerRequest.setAc(2);//Query
			offerRequest.setCompany(selectedOffer.getCompany_id());
			offerRequest.setTransctionid(transactionId);
			offerRequest.setOffer_id(selectedOffer.getOffer_Id());
			offerRequest.setProduct_type(selectedOffer.getProduct_Type());
			offerRequest.setAc_flag(flag);
			offerRequest.setFlag(selectedPage.getFlag());


			// The query button switches to its progress state before the call. submitRequest's
			// callbacks switch it back.
			AppHelper.updateButtonsVisibility(false, queryButtonText, queryButtonLayout, payButtonLayout, queryProgress, PayFragment.this);
			accountType = 0;
			submitRequest(offerRequest);
			// enqueue returns at once, so this waiting text is shown until the callback replaces
			// it with the result.
			binding.txtResult.setText(R.string.result_txt_qary);
			AppHelper.hideKeyboardCurrentFocus(getActivity());

		} catch (Exception ex) {
			AppHelper.showToast("EX خطأ في الإدخال", 1);
		}
	}

	/**
	 * Validates input, computes the amounts, checks the balance and opens a confirmation dialog.
	 * The actual pay request is built and sent only from the dialog's onConfirm. The three amount
	 * fields are zeroed first so a rejected attempt does not leave the previous attempt's values
	 * behind.
	 */
	private void payBill() {

		try {
			if (!NetworkChecker.getInstance().isConnected(getContext())) {
				AppHelper.showToast(" افتح اتصال الإنترنت اولا ", 1);
				return;
			}
			unitAmount = 0;
			finalAmount = 0;
			amount = 0;
			confirmPay = new ConfirmPay();
			binding.layoutTxtAmount.setError("");
			binding.layoutTxtAmount.setErrorEnabled(false);
			binding.layoutTxtNumTxt.setErrorEnabled(false);
			binding.layoutTxtNumTxt.setError("");

			if (offers == null || offers.size() <= 0 || settingPages == null || settingPages.size() <= 0) {

				AppHelper.showAlert(getBaseActivity(), "\u062a\u0640\u0640\u0646\u0640\u0640\u0628\u0640\u0640\u064a\u0640\u0640\u0629", "البيانات غير كاملة");
				return;
			}

			// Rejects the default SettingPageOld (id 0) that is installed whenever the number is
			// cleared or its prefix does not match.
			if (selectedPage.getId() <= 0) {
				AppHelper.showAlert(getBaseActivity(), "\u062a\u0640\u0640\u0646\u0640\u0640\u0628\u0640\u0640\u064a\u0640\u0640\u0629", "البيانات غير كاملة2");
				return;
			}

			// Despite its name, this holds the amount field's text; the number itself is read from
			// numTxt on the next lines.
			String phoneNumberTxt = binding.txtAmount.getText().toString();

			phoneNumber = binding.numTxt.getText().toString();

			phoneNumber = phoneNumber.replace("-", "");

			if (offers == null || offers.size() == 0 || selectedOffer.getId() == 0) {
				AppHelper.showAlert(getBaseActivity(), "تنبية", "لايوجد بيانات");
				return;
			}
			if (selectedOffer.getIs_active() == 0) {
				AppHelper.showAlert(getBaseActivity(), "تنبية", "الخدمة غير مفعلة حاليا");
				return;
			}

			if (phoneNumber.isEmpty()) {
				binding.layoutTxtNumTxt.setError("ادخل رقم الهاتف اولا");
				binding.numTxt.requestFocus();
				binding.layoutTxtNumTxt.setErrorEnabled(true);
				return;
			}

			if (selectedPage.getNum_length() > 0 && phoneNumber.length() != selectedPage.getNum_length()) {
				binding.layoutTxtNumTxt.setError(" يجب ان يكون رقم الموبايل مكون من  " + selectedPage.getNum_length() + " أرقام ");
				binding.layoutTxtNumTxt.setErrorEnabled(true);
				return;
			} else if (!SettingPageOld.IsStartWith(phoneNumber, selectedPage)) {
				binding.layoutTxtNumTxt.setError(selectedPage.getMsg_error());
				binding.layoutTxtNumTxt.setErrorEnabled(true);
				return;
			}


			// Product kind 1 is a free amount typed by the user and must parse as a positive
			// decimal. Other kinds take a fixed price and unit count from the chosen offer.
			if (selectedOffer.getProduct_kind() == 1) {
				if (phoneNumberTxt.isEmpty()) {
					binding.layoutTxtAmount.setError("أدخل المبلغ");
					binding.layoutTxtAmount.setErrorEnabled(true);

					binding.txtAmount.requestFocus();
					return;
				} else if (!AppHelper.isDecimalNumber(phoneNumberTxt) || phoneNumberTxt.equals("0") || Double.parseDouble(phoneNumberTxt) < 0) {
					binding.layoutTxtAmount.setError("المبلغ غير صحيح");
					binding.layoutTxtAmount.setErrorEnabled(true);
					binding.txtAmount.requestFocus();
					return;
				} else {
					amount = Double.parseDouble(phoneNumberTxt);
					if (amount <= 0) {
						binding.layoutTxtAmount.setError("المبلغ غير صحيح");
						binding.layoutTxtAmount.setErrorEnabled(true);
						binding.txtAmount.requestFocus();
						return;
					}
				}
			}
			accountType = 0;
			AppHelper.hideKeyboardCurrentFocus(getActivity());

			// For product kind 1, amount and unitAmount are the typed value and finalAmount is
			// that value times the offer price via multiplyRounded. For example, 500 with price
			// 1.1 gives about 550 after the helper's rounding. For other kinds, finalAmount and
			// amount are the offer price and unitAmount is its unit count.
			if (selectedOffer.getProduct_kind() == 1) {
				amount = Double.parseDouble(phoneNumberTxt);
				unitAmount = amount;
				finalAmount = AppHelper.multiplyRounded(amount, selectedOffer.getPrice());
				confirmPay.setAmount(amount);
				confirmPay.setFinalAmount(finalAmount);
				confirmPay.setAmountWord(String.valueOf(amount));
				confirmPay.setFinalAmountWord(String.valueOf(finalAmount));
				confirmPay.setCount(1);
			} else {
				finalAmount = selectedOffer.getPrice();
				amount = (selectedOffer.getPrice());
				unitAmount = selectedOffer.getUnit_Count();
				confirmPay.setAmount(selectedOffer.getUnit_Count());
				confirmPay.setFinalAmount(selectedOffer.getPrice());
				confirmPay.setAmountWord(String.valueOf(selectedOffer.getUnit_Count()));
				confirmPay.setFinalAmountWord(String.valueOf(selectedOffer.getPrice()));
				confirmPay.setCount(1);
				selectedPage.isAmt_is_unit();
			}

			// The balance check compares finalAmount, the price side, against the session user's
			// balance. That balance is refreshed after each pay response from its rebalance value.
			if (!Utils.isBalanceSufficient(String.valueOf(finalAmount), session.getUser().getBalance())) {
				AppHelper.showToast(getString(R.string.act_wrong_balance), 1);
				return;
			}
			confirmPay.setImagePerson(0);
			confirmPay.setSubTitle(selectedOffer.getService_name());
			confirmPay.setNameOperateor(selectedOffer.getProduct_Name());
			confirmPay.setNote(selectedOffer.getNote());
			confirmPay.setType(21);
			confirmPay.setName(binding.txtName.getText().toString());
			confirmPay.setFlage(21);
			confirmPay.setNumber(binding.numTxt.getText().toString());
			confirmPay.setOffer_Id(selectedOffer.getOffer_Id());
			confirmPay.setCompany(selectedOffer.getCompany_id());
			confirmPay.setImg_Url(selectedOffer.getImg());
			confirmPay.setUserLogName(session.getUser().getUserlogname());
			confirmPay.setPrice_note(selectedOffer.getPrice_note());
			confirmPay.setPrice_online(selectedOffer.getPrice_online());
			confirmPay.setOffer(selectedOffer);
			confirmPay.setUniteLbl(selectedPage.isAmt_is_unit());
			confirmPay.setShowInsertAmount(selectedPage.isAllow_ext_amt());
			confirmPay.setSettingPageOld(selectedPage);
			confirmPay.setShowMultipleSelected(selectedPage.isShowMultipleSelected());
			AppHelper.updateButtonsVisibility(false, payButtonText, payButtonLayout, queryButtonLayout, payProgress, PayFragment.this);
			AppHelper.hideKeyboard(getActivity());
			// The dialog can show an amount editor and multiple offer choices depending on the
			// page settings passed above. onConfirm therefore asks it whether the amount was
			// edited before choosing where the request values come from.
			PaymentConfirmDialog dialog = DialogBuilder.create(getBaseActivity()).show(confirmPay, 21);

			dialog.setListener(new PaymentConfirmDialog.PaymentActionListener() {
				@Override
				public void onConfirm(View v) {
					// A new request is built at confirm time, so the fields read here reflect
					// selectedOffer and the page as they are when the user confirms.
					OfferReq offerRequest = new OfferReq();
					OffersBound offer = selectedOffer;
					try {

						String transactionId = session.getUser().getUserid() + Utils.currentTimestampId();
						binding.txtResult.setText(R.string.result_txt_pay);
						offerRequest.setTransctionid(transactionId);
						offerRequest.setNum(phoneNumber);
						offerRequest.setAc(1);//Pay
						offerRequest.setAc_flag(flag);
						offerRequest.setCount(1);
						offerRequest.setFlag(selectedPage.getFlag());
						offerRequest.setLatitude(session.getFloat("latitude"));
						offerRequest.setLongitude(session.getFloat("longitude"));
						// When the dialog's amount was edited, its selected offer and amounts
						// replace the fragment's own. For kind 1, amount_final and unit_count both
						// get the typed amount and "amount" gets the priced total as a string.
						// Other kinds use the offer's unit count and price.
						if (dialog.isAmountEdited()) {
							offerRequest.setOffer_id(dialog.getSelectedOffer().getOffer_Id());
							offerRequest.setCompany(dialog.getSelectedOffer().getCompany_id());
							offerRequest.setProduct_type(dialog.getSelectedOffer().getProduct_Type());
							offerRequest.setNumber_type(dialog.getSelectedOffer().getNumber_Type());
							offerRequest.setCharge_type(dialog.getSelectedOffer().getCharge_Type());
							if (dialog.getSelectedOffer().getProduct_kind() == 1) {
								offerRequest.setAmount_final(dialog.getAmount());
								offerRequest.setUnit_count(dialog.getAmount());
								offerRequest.setAmount(String.valueOf(dialog.getFinalAmount()));
							} else {
								offerRequest.setAmount_final(dialog.getSelectedOffer().getUnit_Count());
								offerRequest.setUnit_count(dialog.getSelectedOffer().getUnit_Count());
								offerRequest.setAmount(String.valueOf(dialog.getSelectedOffer().getPrice()));
							}
							offer = dialog.getSelectedOffer();
						} else {
							offer = selectedOffer;
							offerRequest.setOffer_id(selectedOffer.getOffer_Id());
							offerRequest.setCompany(selectedOffer.getCompany_id());
							offerRequest.setProduct_type(selectedOffer.getProduct_Type());
							offerRequest.setNumber_type(selectedOffer.getNumber_Type());
							offerRequest.setCharge_type(selectedOffer.getCharge_Type());
							if (selectedOffer.getProduct_kind() == 1) {
								offerRequest.setAmount_final(amount);
								offerRequest.setUnit_count(amount);
								offerRequest.setAmount(String.valueOf(finalAmount));
							} else {
								offerRequest.setAmount_final(selectedOffer.getUnit_Count());
								offerRequest.setUnit_count(selectedOffer.getUnit_Count());
								offerRequest.setAmount(String.valueOf(selectedOffer.getPrice()));
							}

						}
						// The operation is saved locally before sending, and lastOps keeps that
						// record so either callback can update it.
						lastOps = new Ops();
						lastOps = Ops.getInstance().SaveInsert(session.getUser().getUserid(), offerRequest, offer, Ops.REQ_OVER_NET);
						dialog.dismissFragment();
						submitRequest(offerRequest);
					} catch (Exception ex) {
						AppHelper.showToast(" يرجى التحقق من صحة الإدخال 2EX ", 1);
						AppHelper.updateButtonsVisibility(true, payButtonText, payButtonLayout, queryButtonLayout, payProgress, PayFragment.this);


					}

				}

				@Override
				public void onCancel(View v) {
					dialog.dismissFragment();
					AppHelper.updateButtonsVisibility(true, payButtonText, payButtonLayout, queryButtonLayout, payProgress, PayFragment.this);
				}
			});

		} catch (Exception ex) {

			AppHelper.showToast(" يرجى التحقق من صحة الإدخال EX " + ex.getMessage(), 1);
		}
	}

	/**
	 * Collects into matchedPages every setting page whose SW prefix list matches the start of the
	 * number. It sets selectedPage to the first match and returns whether anything matched. Pages
	 * with an empty SW are skipped. For example, with SW "77#78" and number "781234", the split
	 * gives "77" and "78"; the second matches, and the break keeps that page from being added
	 * twice.
	 */
	private boolean matchPagesByPrefix(String phoneNumber) {
		boolean isNumberValid = false;
		matchedPages = new ArrayList<>();
		try {
			if (settingPages == null || settingPages.size() <= 0) {
				return false;
			}
			isNumberValid = false;
			for (int index = 0; index < settingPages.size(); index++) {
				SettingPageOld pageOld = settingPages.get(index);
				String sw = pageOld.getSW();
				if (sw == null || sw.isEmpty()) {
					continue;

				}

				// several prefixes are separated by '#'
				if (sw.contains("#")) {
					String[] pages = pageOld.getSW().split("#");
					for (String s : pages) {
						if (phoneNumber.startsWith(s)) {
							isNumberValid = true;
							matchedPages.add(pageOld);
							break;
						}
					}
				} else {
					if (phoneNumber.startsWith(sw)) {
						isNumberValid = true;
						matchedPages.add(pageOld);
					}
				}


			}
			AppHelper.logMessage("Ok", "StartWithNew count : " + matchedPages.size());
			// Both branches pick matchedPages.get(0) when a match exists. When nothing matches,
			// selectedPage keeps its earlier value.
			if (isNumberValid) {
				selectedPage = matchedPages.get(0);
				return true;
			} else {
				if (matchedPages.size() > 0) {
					selectedPage = matchedPages.get(0);
				}
				return false;
			}

		} catch (Exception ex) {
			AppHelper.logMessage("Ok", "StartWith : EX : " + ex.getMessage());
		}
		return isNumberValid;
	}

	/**
	 * Hides the switch first, then shows it only when the selected page allows a double choice and
	 * the user belongs to it. Membership means the user's group code matches the page's group list
	 * (or that list allows zero) or the user's roles appear in the page's role list.
	 */
	public void showDoubleChoiceSwitch(SettingPageOld offer_page) {
		try {

			binding.layoutSwhNorthOrSouth.setVisibility(View.GONE);
			binding.swhNorthOrSouth.setChecked(false);
			int Code_gr = session.getUser().getCode_gr();
			String currentUserRoles = session.getUser().getUserroles();
			String initial_group_visib = offer_page.getRoles_multi_choice();
			String initial_group_sub_visib = offer_page.getCode_gr_multi_choice();
			if (!selectedPage.isDouble_choice_pay()
					|| (!ListMatcher.getInstance().matchesIdListOrZero(Code_gr, initial_group_sub_visib)
					&& !ListMatcher.getInstance().containsValue(currentUserRoles, initial_group_visib))) {
				return;
			}
			binding.layoutSwhNorthOrSouth.setVisibility(View.VISIBLE);
			binding.swhNorthOrSouth.setVisibility(View.VISIBLE);

			// The label is chosen from the user's group code: group 1 sees the south label, every
			// other group sees the north label. This mirrors loadOffers, where the switch swaps to
			// the other group's query.
			if (Code_gr == 1) {

				binding.txtMsgSwhNorthOrSouth.setText(selectedPage.getChecked_south_lbl());
			} else {

				binding.txtMsgSwhNorthOrSouth.setText(selectedPage.getChecked_north_lbl());

			}
		} catch (Exception ex) {
			AppHelper.logMessage("Ok", "EX PAY :ShowSwitch :  " + ex.getMessage());
		}
	}

	/**
	 * Runs on the main thread after the setting pages are known. With pages, it attaches the
	 * number and amount watchers and shows the first page's subtitle. Without pages, it leaves the
	 * inputs enabled and shows a please-wait message. In both cases the action buttons stay hidden
	 * until loadOffers finds offers.
	 */
	private void setupPayPage() {

		try {
			PhoneTextWatcher txtNumWatcher = new PhoneTextWatcher(0);
			PhoneTextWatcher txtAmoutWatcher = new PhoneTextWatcher(1);
			if (settingPages != null && settingPages.size() > 0) {
				payButtonLayout.setVisibility(View.GONE);
				queryButtonLayout.setVisibility(View.GONE);

				binding.numTxt.addTextChangedListener(txtNumWatcher);
				binding.txtAmount.addTextChangedListener(txtAmoutWatcher);
				binding.numTxt.setEnabled(true);
				binding.layoutTxtAmount.setVisibility(View.GONE);
				binding.layoutBalance.setVisibility(View.GONE);
				binding.layoutSolfa.setVisibility(View.GONE);
				binding.txtTitle.setText(settingPages.get(0).getSub_title());
			} else {
				payButtonLayout.setVisibility(View.GONE);
				queryButtonLayout.setVisibility(View.GONE);
				binding.numTxt.setEnabled(true);
				AppHelper.showToast("يرجى الإنتظار سيتم الأن تحميل البيانات , واذا لايوجد إنترنت يرجى فتح الإنترنت من أجل تحميل البيانات من أجل متابعة العمل على التطبيق", 1);
				binding.txtResult.setText("يرجى الإنتظار سيتم الأن تحميل البيانات , واذا لايوجد إنترنت يرجى فتح الإنترنت من أجل تحميل البيانات من أجل متابعة العمل على التطبيق");
			}
		} catch (Exception ex) {
			AppHelper.showToast("EX : initialPay : " + ex.getMessage(), 1);
		}
	}
	/**
	 * Recolors the status bar, navigation bar, action bar, import icon and toggle group from one
	 * color resource chosen by the page's CMP value. Values 1, 2 and 4 have their own colors and
	 * anything else falls back to colorPrimary. The action bar is re-read each time because it is
	 * reassigned here.
	 */
	private void applyColorTheme(int colorType) {
		try {
			binding.numTxt.getText().toString().replace("-", "");

			if (colorType == 1) {
				AppHelper.setStatusBarColor(getBaseActivity(), R.color.colorYemenMobile);
				AppUtils.setNavigationBarColor(getBaseActivity(), R.color.colorYemenMobile);
				actionBar = getBaseActivity().getSupportActionBar();
				actionBar.setBackgroundDrawable(getResources().getDrawable(R.color.colorYemenMobile));
				binding.btnImport.setColorFilter(getResources().getColor(R.color.colorYemenMobile), PorterDuff.Mode.SRC_IN);
				ToggleGroupHelper.getInstance().applyCheckedColors(getContext(), binding.toggleGroup, R.color.colorYemenMobile);
			} else if (colorType == 2) {
				AppHelper.setStatusBarColor(getBaseActivity(), R.color.yellow_900);
				AppUtils.setNavigationBarColor(getBaseActivity(), R.color.yellow_900);
				actionBar = getBaseActivity().getSupportActionBar();
				actionBar.setBackgroundDrawable(getResources().getDrawable(R.color.yellow_900));
				binding.btnImport.setColorFilter(getResources().getColor(R.color.yellow_900), PorterDuff.Mode.SRC_IN);
				ToggleGroupHelper.getInstance().applyCheckedColors(getContext(), binding.toggleGroup, R.color.yellow_900);
			} else if (colorType == 4) {
				AppHelper.setStatusBarColor(getBaseActivity(), R.color.purple_600);
				AppUtils.setNavigationBarColor(getBaseActivity(), R.color.purple_600);
				actionBar = getBaseActivity().getSupportActionBar();
				actionBar.setBackgroundDrawable(getResources().getDrawable(R.color.purple_600));
				binding.btnImport.setColorFilter(getResources().getColor(R.color.purple_600), PorterDuff.Mode.SRC_IN);
				ToggleGroupHelper.getInstance().applyCheckedColors(getContext(), binding.toggleGroup, R.color.purple_600);
			} else {
				AppHelper.setStatusBarColor(getBaseActivity(), R.color.colorPrimary);
				AppUtils.setNavigationBarColor(getBaseActivity(), R.color.colorPrimary);
				actionBar = getBaseActivity().getSupportActionBar();
				actionBar.setBackgroundDrawable(getResources().getDrawable(R.color.colorPrimary));
				binding.btnImport.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
				ToggleGroupHelper.getInstance().applyCheckedColors(getContext(), binding.toggleGroup, R.color.colorPrimary);

			}
		} catch (Exception ex) {
		}
	}
	/**
	 * Reacts only to a button becoming checked while the group is visible, so the unchecked event
	 * fired for the previous button is ignored. It clears the result fields, then resolves the
	 * page whose id equals the checked button's tag among matchedPages.
	 */
	private void onToggleChecked(MaterialButtonToggleGroup toggleGroup, int checkedId, boolean isChecked) {
		try {
			if (isChecked && toggleGroup.getVisibility() == View.VISIBLE) {
				AppHelper.logMessage("Ok", "PositionCheckedNewToggle  isChecked: ");

				binding.txtAmount.setText("");
				AppHelper.hideKeyboard(getBaseActivity());

				binding.txtTitle.setText("");
				binding.imageBrand.setVisibility(View.GONE);

				binding.txtResult.setText("");
				binding.txtSolfa.setText("");
				binding.txtTypeNumber.setText("");
				binding.txtDeposit.setText("");
				binding.txtAvailableCred.setText("");
				binding.txtYmPriceAfterTax.setText("");
				// Reset to an empty page first so that, if no matched page has this tag, the id
				// stays 0 and the else branch hides the balance and action buttons.
				selectedPage = new SettingPageOld();
				AppHelper.logMessage("Ok", "PositionCheckedNew:_off_list_selected.size()  : " + matchedPages.size());
				MaterialButton selectedButton = toggleGroup.findViewById(toggleGroup.getCheckedButtonId());
				int id_page = (int) selectedButton.getTag();
				for (int index = 0; index < matchedPages.size(); index++) {
					if (matchedPages.get(index).getId() == id_page) {
						selectedPage = matchedPages.get(index);
					}
				}

				if (selectedPage.getId() > 0) {
					showDoubleChoiceSwitch(selectedPage);
					loadOffers(selectedPage.getInput_type(), 1, false);
				} else {
					binding.layoutBalance.setVisibility(View.GONE);
					payButtonLayout.setVisibility(View.GONE);
					queryButtonLayout.setVisibility(View.GONE);
					AppHelper.showToast(" لايوجد بيانات حاليا ", 1);
				}

				// Scrolling is only needed when there are more than three buttons, since fewer fit
				// in the horizontal scroll without it.
				if (toggleGroup.getChildCount() > 3) {
					AppHelper.scrollToCheckedButton(getContext(), selectedButton, binding.horzScroll);
				}
			}
		} catch (Exception ex) {
			AppHelper.showToast("EX :PositionCheckedNewToggle: " + ex.getMessage(), 1);
		}
	}

	/**
	 * Called once the prefix matches, with the current text length. Only when the length equals
	 * the page's num_length does it build the toggle buttons from matchedPages. If populateButtons
	 * returns zero or less, offers are loaded directly for the page instead. Title, brand image
	 * and color theme are updated for every length.
	 */
	private void onLengthChanged(SettingPageOld offer_page, int length) {
		AppHelper.logMessage("Ok", "Change length:  " + length);
		AppHelper.logMessage("Ok", "Change Id:  " + offer_page.getId());
		try {
			binding.layoutSwhNorthOrSouth.setVisibility(View.GONE);
			binding.swhNorthOrSouth.setChecked(false);
			if (length == offer_page.getNum_length()) {
				AppHelper.logMessage("Ok", "Change length == offer_page.getNum_length():  ");
				AppHelper.logMessage("Ok", "Change length == offer_page.getNum_length():  " + length);
				AppHelper.logMessage("Ok", "Change length == offer_page.getNum_length():  " + offer_page.getId());

				showDoubleChoiceSwitch(offer_page);

				int res = ToggleGroupHelper.getInstance().populateButtons(
						getContext(),
						0,
						user,
						matchedPages,
						binding.toggleGroup,
						binding.horzScroll
				);
				if (res <= 0) {
					loadOffers(offer_page.getInput_type(), 0, false);
				}
			}
			binding.txtResult.setText("");
			binding.txtTitle.setText(offer_page.getSub_title());
			binding.imageBrand.setVisibility(View.VISIBLE);
			UiUtils.loadImage(getContext(), binding.imageBrand, UrlHelper.getInstance().resolveUrl(offer_page.getImg()));
			applyColorTheme(offer_page.getCMP());
		} catch (Exception ex) {

			AppHelper.showToast("EX Change : " + ex.getMessage(), 1);

		}
	}
	/**
	 * Drives the screen from the typed number. One or fewer characters resets everything; exactly
	 * two characters tries a prefix match. Reaching the selected page's full length re-matches and
	 * loads buttons and offers. Any other length of eight or more only looks up a contact name.
	 * The number is saved to the session under "num_from_pay_frag" so onResume can restore it.
	 */
	private void onNumberTextChanged(String newText, int start, int before, int count) {
		try {
			session.saveString("num_from_pay_frag", "");
			if (binding.txtName.getVisibility() == View.VISIBLE) {
				binding.txtName.setText("");
				binding.txtName.setVisibility(View.GONE);
			}

			Log.d("Ok", "TextChange :num : " + newText + " start : " + start + " before : " + before + " count: " + count);
			// Covers paste or multi-character input (count >= 2) of three or more characters while
			// no page is selected. The two-character branch below never ran for such input, so the
			// prefix is matched here.
			if (newText.length() >= 3 && count >= 2 && selectedPage.getId() == 0) {
				session.saveString("num_from_pay_frag", newText);
				matchPagesByPrefix(newText);


			}
			// Resets the page, offers, tax flag, visible fields and colors back to the initial
			// state. The max length goes back to 20 so a new number of any length can be typed.
			// The title falls back to the first setting page's title.
			if (newText.length() <= 1) {
				selectedPage = new SettingPageOld();
				AppHelper.setMaxLength(binding.numTxt, 20);
				accountType = 0;
				selectedOffer = null;
				offers = null;
				is77Number = false;
				binding.txtYmPriceAfterTax.setText("");

				binding.imageBrand.setVisibility(View.GONE);
				binding.spinnerType.setVisibility(View.GONE);
				binding.layoutTxtAmount.setVisibility(View.GONE);
				binding.txtAmount.setText("");

				binding.layoutTxtAmount.setHint("المبلغ");
				binding.layoutTxtAmount.setVisibility(View.GONE);
				binding.txtYDrict.setVisibility(View.GONE);

				queryButtonLayout.setVisibility(View.GONE);
				payButtonLayout.setVisibility(View.GONE);
				binding.toggleGroup.setVisibility(View.GONE);

				binding.toggleGroup.clearChecked();

				binding.layoutSwhNorthOrSouth.setVisibility(View.GONE);
				binding.swhNorthOrSouth.setChecked(false);
				binding.txtName.setText("");
				binding.txtName.setVisibility(View.GONE);
				actionBar = getBaseActivity().getSupportActionBar();
				AppHelper.setStatusBarColor(getActivity(), R.color.colorPrimaryDark);
				actionBar.setBackgroundDrawable(getResources().getDrawable(R.color.colorPrimary));
				AppUtils.setNavigationBarColor(getBaseActivity(), R.color.colorPrimary);
				binding.txtYmPriceAfterTax.setText("");
				binding.txtYmPriceAfterTax.setVisibility(View.GONE);
				binding.layoutBalance.setVisibility(View.GONE);
				binding.btnImport.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
				binding.txtResult.setText("");
				binding.txtAvailableCred.setVisibility(View.GONE);
				binding.txtAvailableCred.setText("");
				binding.txtSolfa.setText("");
				binding.txtDeposit.setText("");
				binding.txtTypeNumber.setText("");
				binding.txtTitle.setText(settingPages.get(0).getTitle());
			} else if (newText.length() == 2) {
				binding.txtYmPriceAfterTax.setText("");
				is77Number = false;
				binding.txtResult.setText("");
				binding.txtName.setText("");
				if (matchPagesByPrefix(newText)) {
					binding.layoutTxtNumTxt.setErrorEnabled(false);
					session.saveString("num_from_pay_frag", newText);
					onLengthChanged(selectedPage, newText.length());
				} else {
					binding.layoutTxtNumTxt.setError("الرقم المدخل غير صحيح");
					binding.layoutTxtNumTxt.setErrorEnabled(true);
				}
			} else {
				// The full-length branch requires a page already selected; the length must equal
				// that page's num_length. For example, a page with num_length 9 triggers this at
				// the ninth digit, and the field is then capped at 9.
				if (selectedPage.getId() > 0 && newText.length() == selectedPage.getNum_length()) {
					AppHelper.setMaxLength(binding.numTxt, selectedPage.getNum_length());
					selectedOffer = null;
					offers = null;
					is77Number = false;
					binding.txtYmPriceAfterTax.setText("");
					binding.txtName.setVisibility(View.GONE);
					accountType = 0;
					binding.txtResult.setText("");
					binding.txtAvailableCred.setVisibility(View.GONE);
					binding.txtAvailableCred.setText("");
					binding.txtSolfa.setText("");
					binding.txtDeposit.setText("");
					binding.txtTypeNumber.setText("");
					AppHelper.hideKeyboard(getActivity());

					String contactName = AppHelper.getContactName(newText);
					binding.layoutSolfa.setVisibility(View.GONE);
					// AppHelper.getContactName returns the number itself when no contact matches,
					// so an equal string means no name to show.
					if (!contactName.equals(newText)) {
						binding.txtName.setText(contactName);
						binding.txtName.setVisibility(View.VISIBLE);
						binding.layoutSolfa.setVisibility(View.VISIBLE);
					}
					if (matchPagesByPrefix(newText)) {

						session.saveString("num_from_pay_frag", newText);
						binding.layoutTxtNumTxt.setErrorEnabled(false);
						onLengthChanged(selectedPage, newText.length());
						AppHelper.scrollToEnd(binding.horzScroll);
					} else {
						// A full-length number whose prefix no longer matches resets the theme and
						// clears the page and offers, so pay and query are refused until a valid
						// prefix is typed.
						applyColorTheme(0);
						binding.toggleGroup.setVisibility(View.GONE);
						binding.toggleGroup.clearChecked();
						binding.layoutTxtNumTxt.setErrorEnabled(true);
						binding.imageBrand.setVisibility(View.GONE);
						binding.txtTitle.setText("");
						binding.txtResult.setText("");
						binding.layoutTxtNumTxt.setError(selectedPage.getMsg_error());
						selectedOffer = null;
						offers = null;
						selectedPage = new SettingPageOld();

					}
				} else if (newText.length() >= 8) {
					String contactName = AppHelper.getContactName(newText);
					if (!contactName.equals(newText)) {
						binding.txtName.setText(contactName);
						binding.txtName.setVisibility(View.VISIBLE);
						binding.layoutSolfa.setVisibility(View.VISIBLE);
					}
				}
			}
		} catch (Exception ex) {
			AppHelper.logMessage("Ok", "TextChange : ex : " + ex.getMessage());
		}
	}

	/**
	 * Shows the after-tax line for the amount field only when the number starts with "77", a query
	 * has set is77Number, and the page's tax_sum is 1. When accountType is 2 the typed amount is
	 * shown as is. Otherwise the amount is divided by the session's "value_ym_tax". For example,
	 * 1100 with a stored value of 1.1 shows about 1000, formatted by AppHelper.formatNumber.
	 */
	public void updateTax(String input, int start, int before, int count) {
		try {
			String number = binding.numTxt.getText().toString();
			if (!(number.startsWith("77") && is77Number) || selectedPage.getTax_sum() != 1) {
				binding.txtYmPriceAfterTax.setVisibility(View.GONE);
				binding.txtYmPriceAfterTax.setText("");
				return;
			}
			if (!AppHelper.isDecimalNumber(input)) {
				binding.txtYmPriceAfterTax.setVisibility(View.GONE);
				binding.txtYmPriceAfterTax.setText("");
				return;
			}
			double txtNumberFTax = Double.parseDouble(input);

			// Written as a negated comparison so zero, negative values and NaN all hide the line.
			if (!(txtNumberFTax > 0)) {
				binding.txtYmPriceAfterTax.setVisibility(View.GONE);
				binding.txtYmPriceAfterTax.setText("");
				return;
			}
			binding.txtYmPriceAfterTax.setVisibility(View.VISIBLE);
			if (accountType == 2) {
				String strTextPriceAfterTax = session.getStringValue("msg_ym_tax") + " " + input;
				binding.txtYmPriceAfterTax.setText(strTextPriceAfterTax);
			} else {
				String strTextPriceAfterTax = session.getStringValue("msg_ym_tax") + " " + AppHelper.formatNumber(txtNumberFTax / session.getFloat("value_ym_tax"));
				binding.txtYmPriceAfterTax.setText(strTextPriceAfterTax);
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Renders a query response. Only recode 1 fills in the details; any other recode shows an
	 * unknown-deposit text. For "77" numbers it also shows loan status (1, 0 or unknown) and marks
	 * is77Number. For NT 2 it shows available credit, then calls updateTax so the tax line
	 * reflects the new account type.
	 */
	private void showBalance(HelpPropTwo<StatusSav> statusMessage) {
		try {
			String num = binding.numTxt.getText().toString();
			if (statusMessage.getRecode() == 1) {
				accountType = statusMessage.getData().getNT();
				binding.layoutBalance.setVisibility(View.VISIBLE);
				if (num.startsWith("77")) {
					binding.txtSolfa.setTextColor(getResources().getColor(R.color.grey_40));
					is77Number = true;
					binding.txtDeposit.setText(AppHelper.formatNumber(statusMessage.getData().getBalance()));
					if (statusMessage.getData().getLoan_status() == 1) {
						binding.txtSolfa.setText("متسلف");
						binding.txtSolfa.setVisibility(View.VISIBLE);
						binding.txtSolfa.setTextColor(getResources().getColor(R.color.red_400));
					} else if (statusMessage.getData().getLoan_status() == 0) {
						binding.txtSolfa.setText("غير متسلف");
						binding.txtSolfa.setVisibility(View.VISIBLE);
					} else {
						binding.txtSolfa.setText("السلفة غير معروف");
						binding.txtSolfa.setVisibility(View.VISIBLE);
					}
					if (statusMessage.getData().getNT() == 2) {
						binding.txtTypeNumber.setText("فوترة");
						binding.txtTypeNumber.setVisibility(View.VISIBLE);
						binding.txtAvailableCred.setVisibility(View.VISIBLE);
						binding.txtAvailableCred.setText(AppHelper.formatNumber(statusMessage.getData().getAvailcredit()));
						binding.txtAmount.getText().toString();
						updateTax(binding.txtAmount.getText().toString(), 0, 0, 0);
					} else {

						binding.txtTypeNumber.setText("دفع مسبق");
						binding.txtTypeNumber.setVisibility(View.VISIBLE);
						updateTax(binding.txtAmount.getText().toString(), 0, 0, 0);
					}
				} else {
					if (statusMessage.getData().getNT() == 2) {
						binding.txtTypeNumber.setText("فوترة");
						binding.txtTypeNumber.setVisibility(View.VISIBLE);

					} else {
						binding.txtTypeNumber.setText("دفع مسبق");
						binding.txtTypeNumber.setVisibility(View.VISIBLE);
					}
					binding.txtDeposit.setText(AppHelper.formatNumber(statusMessage.getData().getBalance()));
				}


			} else {
				binding.txtDeposit.setText("غير معروف");
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Uses the pages already loaded when there are any. Otherwise it reads the user and the pay
	 * pages for the current flag from the session on a new thread. setupPayPage is posted back
	 * through handler because it touches views. handler must therefore already exist, which
	 * initViews ensures before calling this.
	 */
	public void loadSettingPages() {
		try {
			if (settingPages != null && settingPages.size() > 0) {
				setupPayPage();
			} else {
				Thread t = new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							user = session.getUser();
							userId = user.getUserid();
							settingPages = session.getSettingPages("PAGENAME", "pay", flag, 1);
							handler.post(new Runnable() {
								@Override
								public void run() {
									setupPayPage();
								}
							});
						} catch (Exception ex) {
							AppHelper.logMessage("Ok", " GetOfferPage : " + ex.getMessage());
						}
					}
				});
				t.start();
			}
		} catch (Exception ex) {
			AppHelper.logMessage("Ok", " GetOfferPage 2 : " + ex.getMessage());
		}
	}

	/**
	 * Synchronized so concurrent calls cannot start or replace workerThread twice. The lookup runs
	 * on the worker looper and the result is handed to the main handler. There it is delayed 50 ms
	 * before updating suggestionAdapter.
	 */
	public synchronized void searchOperations(final String number) {
		try {

			// state 0: not started yet, state 2: stopped and has to be recreated
			if (workerThread.getRunState() == 0) {
				workerThread.start();
				// The short sleep gives the newly started thread time to prepare its looper and
				// handler before handler.post is called on it.
				AppHelper.sleepQuietly(20);
			} else if (workerThread.getRunState() == 2) {
				workerThread = new LooperThread();
				workerThread.start();
				AppHelper.sleepQuietly(20);
			}
			workerThread.handler.post(new Runnable() {
				@Override
				public void run() {
					try {
						if (number.length() > 0) {
							if (selectedPage.getId() > 0) {
								// Once the number reaches the selected page's full length,
								// suggestions are cleared instead of searched, since the number is
								// complete.
								if (number.length() == selectedPage.getNum_length()) {
									operations = new ArrayList<>();
								} else {
									operations = Ops.getInstance().GetDataByNumber(userId, number, 0);
								}
							} else {
								operations = Ops.getInstance().GetDataByNumber(userId, number, 0);
							}
						} else {
							operations = new ArrayList<>();
						}
					} catch (Exception ex) {
					}
					handler.post(new Runnable() {
						@Override
						public void run() {
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									try {
										suggestionAdapter.updateItems(operations);
									} catch (Exception ex) {
									}
								}
							}, 50);
						}
					});
				}
			});
		} catch (Exception ex) {
		}
	}

	/**
	 * Rebuilds the offer list for selectedPage. It clears the previous offer, balance fields and
	 * buttons first, so a failed load leaves nothing stale. The first and second parameters are
	 * not read in this method. The query, parameters and product group come from the page and are
	 * swapped by the user's group code and the switch.
	 */
	public void loadOffers(int type_param, int load_first_yes_click_no, boolean showLoader) {
		try {
			OffersBound offersDB = OffersBound.getInstance();
			binding.spinnerType.setAdapter(null);
			offerLoaded = false;
			Log.d("Ok", "Select_typeNew");
			selectedOffer = new OffersBound();
			offers = new ArrayList<>();
			binding.txtAvailableCred.setText("");
			binding.txtDeposit.setText("");
			binding.txtTypeNumber.setText("");
			binding.txtSolfa.setText("");
			binding.layoutBalance.setVisibility(View.GONE);
			queryButtonLayout.setVisibility(View.GONE);
			payButtonLayout.setVisibility(View.GONE);

			if (selectedPage == null || selectedPage.getId() <= 0
					|| settingPages == null || settingPages.size() <= 0
					|| matchedPages == null || matchedPages.size() <= 0) {
				Log.d("Ok", " البيانات غير مكتملة , او ان الخدمة موقفة من قبل الادارة ");
				AppHelper.showToast(" البيانات غير مكتملة , او ان الخدمة موقفة من قبل الادارة ", 1);
				binding.layoutTxtAmount.setVisibility(View.GONE);
				binding.txtAmount.setVisibility(View.GONE);
				binding.spinnerType.setVisibility(View.GONE);
				binding.txtYDrict.setVisibility(View.GONE);
				binding.txtTitle.setText("");

				return;
			}
			if (selectedPage.getQuery() == null || selectedPage.getQuery().isEmpty()) {
				Log.d("Ok", " البيانات غير مكتملة , او ان الخدمة موقفة من قبل الادارة " + "  3 ");
				AppHelper.showToast(" البيانات غير مكتملة , او ان الخدمة موقفة من قبل الادارة " + "  3 ", 1);
				binding.layoutTxtAmount.setVisibility(View.GONE);
				binding.txtAmount.setVisibility(View.GONE);
				binding.spinnerType.setVisibility(View.GONE);
				binding.txtYDrict.setVisibility(View.GONE);
				binding.txtTitle.setText("");
				return;
			}
			String where = selectedPage.getQuery();
			String[] param_subs = selectedPage.getParam().split(",");
			int product_group = selectedPage.getSLP();

			// For multiple-selection pages, group code 1 uses the default query set and every
			// other group uses the south set.
			if (selectedPage.isShowMultipleSelected()) {

				if (session.getUser().getCode_gr() == 1) {
					param_subs = selectedPage.getParam().split(",");
					where = selectedPage.getQuery();
					product_group = selectedPage.getSLP();
				} else {
					param_subs = selectedPage.getParam_south().split(",");
					where = selectedPage.getQuery_south();
					product_group = selectedPage.getSLP_S();
				}
			}
			// the switch swaps the default query of the user's group for the other one
			if (selectedPage.isDouble_choice_pay()) {
				if (session.getUser().getCode_gr() == 1) {
					param_subs = selectedPage.getParam().split(",");
					where = selectedPage.getQuery();
					product_group = selectedPage.getSLP();
					// The switch is honored only while its layout is visible. That layout is
					// visible only after showDoubleChoiceSwitch approved it for this user.
					if (binding.swhNorthOrSouth.isChecked() && binding.layoutSwhNorthOrSouth.getVisibility() == View.VISIBLE) {
						param_subs = selectedPage.getParam_south().split(",");
						where = selectedPage.getQuery_south();
						product_group = selectedPage.getSLP_S();
					}

				} else {
					param_subs = selectedPage.getParam_south().split(",");
					where = selectedPage.getQuery_south();
					product_group = selectedPage.getSLP_S();
					if (binding.swhNorthOrSouth.isChecked() && binding.layoutSwhNorthOrSouth.getVisibility() == View.VISIBLE) {
						param_subs = selectedPage.getParam().split(",");
						where = selectedPage.getQuery();
						product_group = selectedPage.getSLP();
					}
				}
			}
			AppHelper.logMessage("Ok", "pay_services_id:  : " + product_group);
			AppHelper.logMessage("Ok", "getN_and_s:  : " + selectedPage.getN_and_s());
			// N_and_s 1 loads offers together with their prices in one call. Any other value
			// builds the query through GetQueryOfrBound and then loads the offer data.
			if (selectedPage.getN_and_s() == 1) {
				offers = offersDB.GetOfferAndPrice(where, param_subs, product_group, selectedPage);
			} else {
				offers = offersDB.GetOffersData(offersDB.GetQueryOfrBound(selectedPage, where), param_subs);
			}


			if (offers != null && offers.size() != 0) {
				payButtonLayout.setVisibility(View.VISIBLE);
				// The first offer becomes the default selection. For spinner pages it is replaced
				// when the user picks another item.
				selectedOffer = offers.get(0);
				// The query button is offered only for pages with is_num_query 1; the pay button
				// is shown whenever offers exist.
				if (selectedPage.getIs_num_query() == 1) {
					queryButtonLayout.setVisibility(View.VISIBLE);
				} else {
					queryButtonLayout.setVisibility(View.GONE);
				}
				binding.txtTitle.setText(selectedPage.getSub_title());
				binding.txtTitle.setVisibility(View.VISIBLE);
				binding.imageBrand.setVisibility(View.VISIBLE);
				UiUtils.loadImage(getContext(), binding.imageBrand, UrlHelper.getInstance().resolveUrl(selectedPage.getImg()));
				binding.layoutTxtNumTxt.setError("");
				binding.layoutTxtNumTxt.setErrorEnabled(false);

			} else {
				Log.d("Ok", "Select_typeNew:mtn_pget.size() > 0");
				AppHelper.showToast(" لايوجد بيانات قد تكون الخدمة موقفة حاليا ", 1);
				binding.layoutTxtAmount.setVisibility(View.GONE);
				binding.spinnerType.setVisibility(View.GONE);
				binding.txtYDrict.setVisibility(View.GONE);
				binding.txtTitle.setText("");
				return;
			}

			// The product kind of the first offer decides the whole layout: kind 1 shows the free
			// amount field, others show the spinner of fixed offers.
			if (selectedOffer.getProduct_kind() == 1) {
				binding.txtAmount.setVisibility(View.VISIBLE);
				binding.layoutTxtAmount.setVisibility(View.VISIBLE);
				binding.layoutTxtAmount.setError("");
				binding.layoutTxtAmount.setErrorEnabled(false);

				binding.layoutTxtAmount.setHint(selectedPage.getHint());
				binding.spinnerType.setVisibility(View.GONE);
				binding.txtYDrict.setVisibility(View.GONE);


			} else {
				binding.txtAmount.setVisibility(View.GONE);
				binding.layoutTxtAmount.setVisibility(View.GONE);
				binding.spinnerType.setVisibility(View.VISIBLE);
				binding.txtYDrict.setText(selectedPage.getHint());
				binding.txtYDrict.setVisibility(View.VISIBLE);

				if (selectedOffer.getProduct_kind() != 1) {
					OfferSpinnerAdapter offerSpinnerAdapter = new OfferSpinnerAdapter(getBaseActivity(), offers);
					binding.spinnerType.setAdapter(offerSpinnerAdapter);
					binding.spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> eventAdapter, View view, int position, long id) {


							try {
								selectedOffer = offers.get(position);

								binding.spinnerType.setVisibility(View.VISIBLE);

							} catch (Exception ex) {

							}
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {

						}


					});
				}

			}


		} catch (Exception ex) {
			AppHelper.showToast(" البيانات غير مكتملة , او ان الخدمة موقفة من قبل الادارة " + " EX", 1);
		}

	}


	/**
	 * Sets up views once per binding. The session and main handler are created first because
	 * loadSettingPages, called last, depends on both. The saved number is cleared when the field
	 * holds seven or fewer characters. The pay and query layouts, labels and progress views are
	 * looked up from the root view and given listeners here.
	 */
	public void initViews() {
		try {
			session = new SessionPrefs(getContext());
			if (handler == null) {
				// Runs from onCreateView on the main thread, so this handler posts back to the UI
				// looper.
				handler = new Handler(Looper.myLooper());
			}
			if (binding.numTxt.getText().length() <= 7) {
				session.saveString("num_from_pay_frag", "");
			}

			actionBar = getBaseActivity().getSupportActionBar();
			binding.txtTitle.setText("تسديد رصيد جميع الشبكات أكتب الرقم");
			binding.toggleGroup.setVisibility(View.GONE);
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowHomeEnabled(true);
			payButtonLayout = binding.getRootView().findViewById(R.id.lyl_btn_pay);
			queryButtonLayout = binding.getRootView().findViewById(R.id.lyl_btn_query);
			payButtonText = binding.getRootView().findViewById(R.id.txt_btn_pay);
			queryButtonText = binding.getRootView().findViewById(R.id.txt_btn_query);
			payProgress = binding.getRootView().findViewById(R.id.prog_btn_pay);
			queryProgress = binding.getRootView().findViewById(R.id.prog_btn_query);
			payProgress.setIndicatorColor(getResources().getColor(R.color.colorWhite));
			queryProgress.setIndicatorColor(getResources().getColor(R.color.colorWhite));
			payProgress.setIndicator("BallBeatIndicator");
			queryProgress.setIndicator("BallBeatIndicator");
			binding.layoutSwhNorthOrSouth.setVisibility(View.GONE);


			payButtonLayout.setVisibility(View.GONE);
			queryButtonLayout.setVisibility(View.GONE);
			binding.layoutTxtAmount.setVisibility(View.GONE);
			binding.layoutBalance.setVisibility(View.GONE);
			binding.layoutSolfa.setVisibility(View.GONE);
			binding.layoutSwhNorthOrSouth.setOnClickListener(this);
			binding.swhNorthOrSouth.setOnCheckedChangeListener(this);

			PhoneTextWatcher txtAmoutWatcher = new PhoneTextWatcher(1);

			binding.txtAmount.addTextChangedListener(txtAmoutWatcher);

			binding.toggleGroup.addOnButtonCheckedListener(new MaterialButtonToggleGroup.OnButtonCheckedListener() {
				@Override
				public void onButtonChecked(MaterialButtonToggleGroup toggleGroup, int checkedId, boolean isChecked) {
					AppHelper.logMessage("Ok", " checkedId : " + checkedId);
					AppHelper.logMessage("Ok", " isChecked : " + isChecked);
					onToggleChecked(toggleGroup, checkedId, isChecked);
				}
			});
			binding.btnImport.setOnClickListener(this);
			payButtonLayout.setOnClickListener(this);
			queryButtonLayout.setOnClickListener(this);
			binding.txtAmount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					AppHelper.hideKeyboardCurrentFocus(getActivity());
					return false;
				}
			});
			// The adapter is bound to numTxt and starts with the current operations list.
			// searchOperations later replaces its items.
			suggestionAdapter = new SuggestionAdapter(getContext(), binding.numTxt);
			suggestionAdapter.setItems(operations);
			loadSettingPages();
		} catch (Exception ex) {

		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		try {
			// Only the north/south switch reaches this listener, and only while its layout is
			// visible. Toggling it reloads offers with the other query set.
			if (buttonView == binding.swhNorthOrSouth && binding.layoutSwhNorthOrSouth.getVisibility() == View.VISIBLE) {
				loadOffers(0, 0, false);
			}
		} catch (Exception ex) {
		}

	}

	/**
	 * Handles the contact picker result. The prefix is matched before setting the text, so when
	 * the text change fires selectedPage is already set. With a full-length number,
	 * onNumberTextChanged then takes its full-length branch.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == pickRequestCode) {
				try {
					binding.layoutTxtNumTxt.setErrorEnabled(false);
					binding.layoutTxtNumTxt.setError("");
					String phoneNumber = AppHelper.getContactPhone(data);
					matchPagesByPrefix(phoneNumber);
					binding.numTxt.setText(phoneNumber);
				} catch (Exception ex) {
					AppHelper.showToast("EX : " + ex.getMessage(), 1);
				}
			}

		}

	}


	/**
	 * Dispatches clicks by comparing the view to known views. Tapping the switch's layout flips
	 * the switch, which in turn fires onCheckedChanged.
	 */
	@Override
	public void onClick(View v) {
		try {

			if (v == payButtonLayout) {
				payBill();
			} else if (v == queryButtonLayout) {
				queryBalance();
			} else if (v == binding.btnImport) {
				Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
				startActivityForResult(intent, pickRequestCode);

			} else if (v == binding.layoutTxtNumTxt) {
				binding.numTxt.setText("");
				binding.txtAmount.setText("");

			} else if (v == binding.layoutTxtAmount) {
				binding.txtAmount.setText("");

			} else if (v == binding.layoutSwhNorthOrSouth) {
				binding.swhNorthOrSouth.setChecked(!binding.swhNorthOrSouth.isChecked());
			}
		} catch (Exception ex) {
			AppHelper.logError("Ex onClick : " + ex.getMessage(), 1);
		}

	}

	/**
	 * Copies the factory arguments into fields; without arguments, flag and openType stay 0.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppHelper.logMessage("Ok", "onCreate : " + this.getClass().getName());
		if (getArguments() != null) {
			flag = getArguments().getInt("n_flag");
			openType = getArguments().getInt("n_type_open");
		}

	}

	/**
	 * An existing binding is returned as is, so views, listeners and typed input survive when the
	 * view is recreated and initViews runs only once.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (binding != null) {
			return binding.getRootView();
		}

		binding = PayFragmentBinding.inflate(inflater, container, false);
		try {
			this.initViews();
		} catch (Exception ex) {
			AppHelper.showToast("Ex PayFragment onCreat : " + ex.getMessage(), 1);
		}
		return binding.getRootView();
	}

	@Override
	public void onDestroy() {

		try {

			Log.d("Ok", "onDestroy : " + this.getClass().getName());
			super.onDestroy();
		} catch (Exception ex) {
			AppHelper.logError("Ex onDestroy : " + ex.getMessage(), 1);
		}

	}

	/**
	 * Clears the saved number so a later fresh screen does not restore it.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		try {
			session.saveString("num_from_pay_frag", "");
		} catch (Exception s) {
		}
	}


	/**
	 * Creates the worker thread if needed and reapplies the page's color theme. The 200 ms delayed
	 * task restores the action bar title and balance. It puts back a saved number longer than six
	 * digits if the field differs, or shows the keyboard when the field is short. isResumed is
	 * checked inside because the fragment may pause during the delay.
	 */
	@Override
	public void onResume() {
		super.onResume();
		try {
			if (workerThread == null) {
				workerThread = new LooperThread();
			}
			AppHelper.logMessage("Ok", "onResume : " + this.getClass().getName());
			String savedTxtNumber = binding.numTxt.getText().toString();
			String savedNumber = session.getStringValue("num_from_pay_frag");
			Handler deferredHandler = new Handler(Looper.myLooper());
			deferredHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					try {
						if (isResumed()) {
							if (settingPages.size() > 0) {

								AppHelper.logMessage("Ok", "onResume : " + settingPages.get(0).getTitle() + "  " + getClass().getName());

								actionBar.setTitle(settingPages.get(0).getTitle());
							} else {
								actionBar.setTitle("تسديد الهاتف النقال");
							}
							AppHelper.setBalanceActionBarTitle(getBaseActivity(), actionBar);

							if (savedNumber.length() > 6) {

								if (!savedNumber.equals(savedTxtNumber)) {
									binding.numTxt.setText(savedNumber);

									AppHelper.hideKeyboard(getActivity());
								}
							} else if (savedTxtNumber.length() <= 7) {
								AppHelper.showKeyboard(getActivity(), binding.numTxt);
							} else {
								AppHelper.hideKeyboard(getActivity());
							}


						}
					} catch (Exception ex) {
					}
				}
			}, 200);
			if (selectedPage != null) {
				applyColorTheme(selectedPage.getCMP());
			}
		} catch (Exception ex) {
			AppHelper.logError("Ex onResume : " + ex.getMessage(), 1);
		}

	}

	/**
	 * Stopping the looper on each stop frees the worker thread. Setting state 2 makes the next
	 * searchOperations call create a new one. quitSafely exists only from API level 18, hence the
	 * version check.
	 */
	@Override
	public void onStop() {
		super.onStop();
		try {
			// state 1: running
			if (Build.VERSION.SDK_INT >= 18 && workerThread.getRunState() == 1) {
				workerThread.looper.quitSafely();
				workerThread.setState(2);
			}


		} catch (Exception ex) {
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * One watcher class serves both inputs: keymode 0 is the number field and keymode 1 is the
	 * amount field, which only refreshes the tax line.
	 */
	class PhoneTextWatcher implements TextWatcher {
		int keymode = 0;

		public PhoneTextWatcher(int keymode) {
			this.keymode = keymode;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (keymode == 0) {//txtNum
				String input = binding.numTxt.getText().toString();

				AppHelper.logMessage("Ok", input);
				// An international prefix (with +, 00 or none) is stripped along with spaces and
				// the text is set again. That fires this watcher once more with the shortened
				// number, which then takes the final branch. For example, "+967 77..." becomes
				// "77...".
				if (input.startsWith("+967")) {

					input = input.replace("+967", "");
					input = input.replace(" ", "");

					binding.numTxt.setText(input);
				} else if (input.startsWith("00967")) {
					input = input.substring(5);
					input = input.replace(" ", "");
					binding.numTxt.setText(input);
				} else if (input.startsWith("967")) {
					input = input.substring(3);
					input = input.replace(" ", "");
					binding.numTxt.setText(input);
				} else {
					onNumberTextChanged(input, start, before, count);
					searchOperations(s.toString());
				}

			} else if (keymode == 1) {//txtAmount
				updateTax(s.toString(), start, before, count);
			}
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	}
}
