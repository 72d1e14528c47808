/*
 * Response carrying a purchase record that maps each product name to a quantity; it sets neither
 * msgType nor operation.
 */
package kr.re.etri.did.response.ext;

import java.util.HashMap;

import kr.re.etri.did.message.ext.ServiceRootResponse;

public class IngredientOrderResponse extends ServiceRootResponse {

    /**
     * Null until set; the setter stores the caller's map reference as given, so later changes to
     * that map show through here.
     */
    private HashMap<String, Integer> purIngredientMap = null;        //Purchase Ingredient 내역 :: 제품이름 - 수량

    public HashMap<String, Integer> getPurIngredientMap() {
        return purIngredientMap;
    }

    public void setPurIngredientMap(HashMap<String, Integer> purIngredientMap) {
        this.purIngredientMap = purIngredientMap;
    }
}
