/*
 * Rounds money amounts to two decimals with half-even rounding and does sums, differences,
 * division, products, comparisons and percentage change on them. Every operation except
 * getDiferenca rounds its operands through arredondar first, so results and comparisons are made
 * on two-decimal values. Only the two somar methods accept null, treating it as zero; the others
 * dereference their arguments and throw NullPointerException on null.
 */
package br.com.lanbemex.vendaweb.util;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Date;

public class MoneyUtils {
	
	private static final int DECIMALS = 2;
	/**
	 * Half-even rounds ties to the even neighbour: 2.345 becomes 2.34 and 2.355 becomes 2.36.
	 */
	private static final int ROUNDING_MODE = BigDecimal.ROUND_HALF_EVEN;
	private static final BigDecimal BIGDECIMAL_100 = new BigDecimal("100");
	
	/**
	 * Throws NumberFormatException for text that is not a plain decimal, such as "1,50", and
	 * NullPointerException for null.
	 */
	public BigDecimal instanciar(String aValor){
		// The text is parsed directly as a decimal, then rounded to two decimals.
		return arredondar(new BigDecimal(aValor.trim()));
	}
	
	/**
	 * Null entries count as zero; with no arguments the result is BigDecimal.ZERO with scale 0
	 * rather than 0.00.
	 */
	public BigDecimal somar(BigDecimal... aAmount) {
        BigDecimal total = BigDecimal.ZERO;
        for (BigDecimal value : aAmount) {
            BigDecimal fAmountOne = (value == null) ? BigDecimal.ZERO : arredondar(value);
            total = total.add(fAmountOne);
        }
        return total;
    }
	
	public BigDecimal somar(BigDecimal aAmountOne, BigDecimal aAmountTwo) {
        // be nice, deal with a null argument
        BigDecimal fAmountOne = (aAmountOne == null) ? BigDecimal.ZERO : arredondar(aAmountOne);
        BigDecimal fAmountTwo = (aAmountTwo == null) ? BigDecimal.ZERO : arredondar(aAmountTwo);
        return fAmountOne.add(fAmountTwo);
    }

    public BigDecimal subtrair(BigDecimal aAmountOne, BigDecimal aAmountTwo) {
        BigDecimal fAmountOne = arredondar(aAmountOne);
        BigDecimal fAmountTwo = arredondar(aAmountTwo);
        return fAmountOne.subtract(fAmountTwo);
    }

    public BigDecimal dividir(BigDecimal aAmount, BigDecimal aDivisor) {
        BigDecimal fAmount = arredondar(aAmount);
        BigDecimal fDivisor = arredondar(aDivisor);
        // Scale and rounding are given here because an exact quotient can be non-terminating: 10 /
        // 3 gives 3.33 instead of an ArithmeticException.
        return fAmount.divide(fDivisor, DECIMALS, ROUNDING_MODE);
    }

    public BigDecimal multiplicar(BigDecimal aAmount, BigDecimal aMultiplicand) {
        BigDecimal fAmount = arredondar(aAmount);
        BigDecimal fMultiplicand = arredondar(aMultiplicand);
        // The exact product is rounded to two decimals.
        return arredondar(fAmount.multiply(fMultiplicand));
    }

    /**
     * setScale(2, HALF_EVEN) never throws for lack of precision, so any value is accepted.
     */
    public BigDecimal arredondar(BigDecimal aNumber) {
        return aNumber.setScale(DECIMALS, ROUNDING_MODE);
    }
    
    /**
     * The float is widened to double first, so 0.1f passes as 0.10000000149011612 and still rounds
     * to 0.10.
     */
    public BigDecimal arredondar(Float aNumber) {
        return BigDecimal.valueOf(aNumber).setScale(DECIMALS, ROUNDING_MODE);
    }
    
    public BigDecimal arredondar(Double aNumber) {
        return BigDecimal.valueOf(aNumber).setScale(DECIMALS, ROUNDING_MODE);
    }
    
    public boolean isMaior(BigDecimal aAmountOne, BigDecimal aAmountTwo) {
        BigDecimal fAmountOne = arredondar(aAmountOne);
        BigDecimal fAmountTwo = arredondar(aAmountTwo);
        // Operands are rounded before comparing, so 1.004 and 1.001 both become 1.00 and compare
        // equal; compareTo also ignores scale.
        return fAmountOne.compareTo(fAmountTwo)>0;
	}
    
    public boolean isMaiorIgual(BigDecimal aAmountOne, BigDecimal aAmountTwo) {
        BigDecimal fAmountOne = arredondar(aAmountOne);
        BigDecimal fAmountTwo = arredondar(aAmountTwo);
        return fAmountOne.compareTo(fAmountTwo)>=0;
	}
    
    public boolean isMenor(BigDecimal aAmountOne, BigDecimal aAmountTwo) {
        BigDecimal fAmountOne = arredondar(aAmountOne);
        BigDecimal fAmountTwo = arredondar(aAmountTwo);
        return fAmountOne.compareTo(fAmountTwo)<0;
	}
    
    public boolean isMenorIgual(BigDecimal aAmountOne, BigDecimal aAmountTwo) {
        BigDecimal fAmountOne = arredondar(aAmountOne);
        BigDecimal fAmountTwo = arredondar(aAmountTwo);
        return fAmountOne.compareTo(fAmountTwo)<=0;
	}
    
    public boolean isIgual(BigDecimal aAmountOne, BigDecimal aAmountTwo) {
		BigDecimal fAmountOne = arredondar(aAmountOne);
		BigDecimal fAmountTwo = arredondar(aAmountTwo);
		return (fAmountOne.compareTo(fAmountTwo) == 0);
	}
    
    public BigDecimal getDiferenca(BigDecimal aAmountOne, BigDecimal aAmountTwo) {
		// Unlike the other methods this one neither rounds nor accepts null, and it subtracts the
		// first argument from the second.
		return aAmountTwo.subtract(aAmountOne);
	}
    
    public BigDecimal getPercentual(BigDecimal aAmountOne, BigDecimal aAmountTwo) {
		// Change is relative to the first amount: 200 to 150 gives -50 / 200 = -0.25, then 25.00
		// after scaling and abs. A zero first amount throws ArithmeticException.
		BigDecimal fractionalChange = getDiferenca(aAmountOne, aAmountTwo).divide(aAmountOne, MathContext.DECIMAL128);
		return arredondar(fractionalChange.multiply(BIGDECIMAL_100)).abs();
	}

	public Date getFechaHoraFormatada(String formatoDateTimeNosec, String fecha) {
		return null;
	}
}
