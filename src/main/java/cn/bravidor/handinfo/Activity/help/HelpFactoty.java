/*
 * Declares three request-type keys and a method that builds a parameter map for a given key.
 */
package cn.bravidor.handinfo.Activity.help;

import java.util.Map;

public interface HelpFactoty {
    String PARAMTYPE_1 = "GetHotViewList";
    String PARAMTYPE_2 = "GetAdvList";
    String PARAMTYPE_3 = "GetShpiInfo";


    Map<String, Object> createParams(String paramsType);
}
