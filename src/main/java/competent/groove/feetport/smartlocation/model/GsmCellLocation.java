package competent.groove.feetport.smartlocation.model;

/**
 * Cell id, LAC, MCC and MNC of the serving GSM cell.
 */
public final class GsmCellLocation {

	private int cellId;
	private int lac;
	private int mcc;
	private int mnc;

	public int getCellId() {
		return cellId;
	}

	public void setCid(int cellId) {
		this.cellId = cellId;
	}

	public int getLac() {
		return lac;
	}

	public void setLac(int lac) {
		this.lac = lac;
	}

	public int getMcc() {
		return mcc;
	}

	public void setMcc(int mcc) {
		this.mcc = mcc;
	}

	public int getMnc() {
		return mnc;
	}

	public void setMnc(int mnc) {
		this.mnc = mnc;
	}
}
