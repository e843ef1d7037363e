/*
 * Evaluates an arithmetic expression string with exp4j and returns the result as text with two
 * decimals and no grouping, or an empty string if building or evaluating throws.
 */
package competent.groove.feetport.utils;

public final class ExpressionEvaluator {

    public static final ExpressionEvaluator INSTANCE = new ExpressionEvaluator();

    private ExpressionEvaluator() {
    }

    public final String evaluateExpression(String expression)
    {
        try
        {
            net.objecthunter.exp4j.Expression e = new net.objecthunter.exp4j.ExpressionBuilder(expression).build();
            double result = e.evaluate();
            // For "2000*1.5" this gives "3,000.00" and the comma strip leaves "3000.00"; Locale.US
            // keeps the decimal mark a dot.
            String formattedValue = "" + String.format(java.util.Locale.US, "%,.2f", result);
            // strip the grouping separators from the formatted value
            return String.valueOf(new kotlin.text.Regex(",").replace(("" + formattedValue), ""));
        }catch (Exception e)
        {
        }
        return "";
    }

}
