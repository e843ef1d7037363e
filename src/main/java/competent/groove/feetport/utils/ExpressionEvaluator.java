package competent.groove.feetport.utils;

public final class ExpressionEvaluator {

    public static final ExpressionEvaluator INSTANCE = new ExpressionEvaluator();

    private ExpressionEvaluator() {
    }

    /**
     * Returns the result rounded to two decimals, or an empty string when parsing or evaluation
     * throws.
     */
    public final String evaluateExpression(String expression)
    {
        try
        {
            m.a.a.b e = new m.a.a.c(expression).a();
            double result = e.b();
            // For 1234.5 this gives "1,234.50" in an English locale.
            String formattedValue = "" + String.format("%,.2f", result);
            // strip the grouping separators from the formatted value
            return String.valueOf(new kotlin.f0.e(",").a(("" + formattedValue), ""));
        }catch (Exception e)
        {
        }
        return "";
    }

}
