/*
 * Value object for one operand whose interface id, name and key are set only by the constructor,
 * with the key the sole field readable through a getter.
 */
package competent.groove.feetport.ui.newbeatplan.model;

public final class OperandsModel {
    public final String getOperandKey() {
        return this.operandKey;
    }

    /**
     * Yields the operand name, so widgets that print items via toString show it.
     */
    @Override
    public String toString() {
        return this.operandName;
    }

    public OperandsModel(final String interfaceId, final String operandName, final String operandKey) {
        this.interfaceId = interfaceId;
        this.operandName = operandName;
        this.operandKey = operandKey;
    }

    private String interfaceId;
    private String operandKey;
    private String operandName;
}
