/*
 * Shows the user's payment cards whose status is "Y" in a list and reports the tapped card through
 * ChooseCardListener, then closes. The constructor filters the cards, and onCreate inflates the
 * layout and calls init, which preselects the first card and wires item taps to
 * updateChooseDialog. A tap on a card's warning child opens the recharge screen for that card and
 * closes the dialog instead.
 */
package cn.com.zenredex.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.zenredex.R;
import cn.com.zenredex.activity.card.CardRechargeActivity;
import cn.com.zenredex.adapter.pay.PayCardListAdapter;
import cn.com.zenredex.model.response.ResponseCardListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseCardDialog extends Dialog implements View.OnClickListener  {
    private Context context;
    private RecyclerView rcvCardList;
    List<ResponseCardListBean.CardlistBean> cardList;
    private ImageView close;

    PayCardListAdapter payCardListAdapter;
    private ChooseCardListener mListener;

    public interface ChooseCardListener {
        void getCard(ResponseCardListBean.CardlistBean card, int position);
    }

    /**
     * Builds a new list holding only beans whose status equals "Y", so the positions used later
     * refer to the filtered list.
     */
    public ChooseCardDialog(Context context, ChooseCardListener mListener, List<ResponseCardListBean.CardlistBean> cardlist, int theme) {
        super(context, theme);
        this.context = context;
        this.mListener = mListener;
        List<ResponseCardListBean.CardlistBean> list = new ArrayList<>();
        for (ResponseCardListBean.CardlistBean cardlistBean:cardlist){
            if ("Y".equals(cardlistBean.getStatus())){
                list.add(cardlistBean);
            }
        }
        this.cardList = list;
    }

    private void init() {
        // With no card left after filtering, init returns before binding any view or listener.
        if (cardList == null || cardList.size() <= 0) {
            return;
        }
        // The first card is marked selected each time the dialog is created, before the adapter
        // shows the list.
        cardList.get(0).setSelect(true);
        rcvCardList = findViewById(R.id.rcv_card_list);
        close = findViewById(R.id.close);

        payCardListAdapter = new PayCardListAdapter(cardList);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rcvCardList.setLayoutManager(manager);
        rcvCardList.setAdapter(payCardListAdapter);

        payCardListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                updateChooseDialog(position);
            }
        });

        close.setOnClickListener(ChooseCardDialog.this);
        payCardListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_cvs_tv_warn:
                        // The card at the tapped position is sent to CardRechargeActivity under
                        // the extra key "card_bean", and the dialog is dismissed.
                        ResponseCardListBean.CardlistBean cardlistBean = (ResponseCardListBean.CardlistBean) payCardListAdapter.getData().get(position);
                        Intent intent = new Intent(context, CardRechargeActivity.class);
                        intent.putExtra("card_bean", cardlistBean);
                        context.startActivity(intent);
                        dismiss();
                        break;
                }
            }
        });
    }


    private void updateChooseDialog(int position) {
        // Cards whose isEmpty() is true cannot be chosen: the tap returns without changing the
        // selection, notifying the listener, or closing.
        if(cardList.get(position).isEmpty()){
            return;
        }
        // Clears every selection flag first, so exactly one card ends up selected.
        for (int i = 0; i < cardList.size(); i++) {
            cardList.get(i).setSelect(false);
        }
        cardList.get(position).setSelect(true);
        payCardListAdapter.setNewData(cardList);
        // The position passed on is the index in the filtered list.
        mListener.getCard(cardList.get(position), position);
        dismiss();
    }

    @Override
    public void onClick(View view) {
        // Only the close view is wired to this listener, and only it dismisses.
        if (view.getId()==R.id.close)
            dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_pay_card);
        init();
    }

}
