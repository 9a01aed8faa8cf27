/*
 * Keeps one shared copy of the cart list and checks whether an item or a set being added already
 * matches an existing cart line. The list comes in through setCartList and must be set before
 * either contains overload can find anything; until then both return false. On a match, a
 * LabelCount event is posted on the default EventBus. It carries the cart line's id and the old
 * quantity plus the requested one. The method then returns true so the caller knows the line
 * already exists.
 */
package cn.com.zenredex.util;

import cn.com.zenredex.api.request.CartAddRequest;
import cn.com.zenredex.api.request.CartTcAddRequest;
import cn.com.zenredex.api.request.goods.CartMo;
import cn.com.zenredex.api.request.goods.CartTcItem;
import cn.com.zenredex.api.response.CartListResponse;
import cn.com.zenredex.event.LabelCount;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddCartHelper {

    /**
     * Created lazily by getInstance. The second null check inside the lock stops two threads that
     * both saw null from each building an instance.
     */
    private static AddCartHelper instance;
    /**
     * Holds the reference passed to setCartList, not a copy, so later changes to that list are
     * seen by both contains overloads.
     */
    private List<CartListResponse> cartList;

    private AddCartHelper() {
    }

    public static AddCartHelper getInstance() {
        if (instance == null) {
            synchronized (AddCartHelper.class) {
                if (instance == null) {
                    instance = new AddCartHelper();
                }
            }
        }
        return instance;
    }

    /**
     * A cart line matches a single-item request only when all of these hold: its type is 1, its
     * item ID and uncode equal the request's, and its CartMo list has the same size and holds
     * every CartMo of the request, judged by CartMo.equals. The cart line's getUncode must not be
     * null, since equals is called on it. Example: a matching line with num 2 and a request with
     * num 3 posts LabelCount(id, 5) and returns true.
     */
    public boolean contains(CartAddRequest request) {
        boolean result = false;
        if (cartList != null && cartList.size() != 0) {
            // The label lets the inner loop drop the current cart line and go on to the next as
            // soon as one requested option is missing.
            label:
            for (CartListResponse cart : cartList) {
                if (cart.getType() == 1 && cart.getItemID() == request.getItemID() && cart.getUncode().equals(request.getUncode())) {
                    List<CartMo> cartMos = cart.getCartMosList();
                    List<CartMo> cartMos1 = request.getCartMosList();
                    // Equal sizes together with every requested option being present means the two
                    // option lists hold the same items when neither repeats an item.
                    if (cartMos.size() == cartMos1.size()) {
                        for (CartMo cartMo : cartMos1) {
                            if (!cartMos.contains(cartMo)) {
                                continue label;
                            }
                        }
                        // Only the first matching line is reported; the break ends the scan, so at
                        // most one event is posted per call.
                        EventBus.getDefault().post(new LabelCount(cart.getId(), cart.getNum() + request.getNum()));
                        result = true;
                        break;
                    }
                }
            }
        }
        return result;
    }

    public void setCartList(List<CartListResponse> cartList) {
        this.cartList = cartList;
    }

    /**
     * A cart line matches a set request when the request's type is 2 and the line's TcID equals
     * the request's. Both CartTcItem lists must also have the same size, and every item of the
     * cart line must appear in the request's list. The containment check runs from the cart side
     * here, the reverse of the single-item overload.
     */
    public boolean contains(CartTcAddRequest request) {
        boolean result = false;
        if (cartList != null && cartList.size() != 0) {
            label:
            for (CartListResponse cart : cartList) {
                if (2 == request.getType() && cart.getTcID() == request.getTcID()) {
                    List<CartTcItem> cartTcItems = cart.getCartTcItemList();
                    List<CartTcItem> cartTcItems1 = request.getCartTcItemList();
                    if (cartTcItems.size() == cartTcItems1.size()) {
                        for (CartTcItem cartTcItem : cartTcItems) {
                            if (!cartTcItems1.contains(cartTcItem)) {
                                continue label;
                            }
                        }
                        // Posts the same LabelCount form as the other overload, the line's num
                        // plus the requested num, and stops at the first match.
                        EventBus.getDefault().post(new LabelCount(cart.getId(), cart.getNum() + request.getNum()));
                        result = true;
                        break;
                    }
                }
            }
        }
        return result;
    }

}
