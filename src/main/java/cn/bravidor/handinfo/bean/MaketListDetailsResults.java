/*
 * Result wrapper that exposes one MaketListDetails as a public field for Gson mapping.
 */
package cn.bravidor.handinfo.bean;

import com.google.gson.annotations.SerializedName;

public class MaketListDetailsResults extends BaseResults {
    @SerializedName("")
    public MaketListDetails maketListDetails;

}
